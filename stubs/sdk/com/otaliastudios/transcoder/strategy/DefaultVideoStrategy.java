/*
 * Stand-in for the transcoder's DefaultVideoStrategy (com.otaliastudios:transcoder, see
 * Transcoder): H.264 at the builder's defaults, 30 fps with a key frame every 3 seconds.
 */
package com.otaliastudios.transcoder.strategy;

public class DefaultVideoStrategy implements TrackStrategy {
    public static class Builder {
        /**
         * The library's builder also takes size, frame rate and bit rate, but this one has no
         * settings.
         */
        public DefaultVideoStrategy build() {
            return new DefaultVideoStrategy();
        }
    }
}
