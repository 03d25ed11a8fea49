/*
 * Stand-in for the transcoder's track types (com.otaliastudios:transcoder, see Transcoder).
 */
package com.otaliastudios.transcoder.common;

public enum TrackType {
    VIDEO, AUDIO
}
