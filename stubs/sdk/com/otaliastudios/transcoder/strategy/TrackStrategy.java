/*
 * Stand-in for the transcoder's track strategies (com.otaliastudios:transcoder, see Transcoder).
 */
package com.otaliastudios.transcoder.strategy;

public interface TrackStrategy {
}
