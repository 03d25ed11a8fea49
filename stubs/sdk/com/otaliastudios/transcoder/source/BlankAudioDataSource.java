/*
 * Stand-in for the transcoder's BlankAudioDataSource (com.otaliastudios:transcoder, see
 * Transcoder): silence of a given length.
 */
package com.otaliastudios.transcoder.source;

public class BlankAudioDataSource implements DataSource {
    private final long durationUs;

    public BlankAudioDataSource(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }
}
