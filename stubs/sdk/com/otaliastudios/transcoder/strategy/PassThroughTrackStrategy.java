/*
 * Stand-in for the transcoder's PassThroughTrackStrategy (com.otaliastudios:transcoder, see
 * Transcoder): the track is copied, not encoded again.
 */
package com.otaliastudios.transcoder.strategy;

public class PassThroughTrackStrategy implements TrackStrategy {
}
