/*
 * Stand-in for the transcoder's ClipDataSource (com.otaliastudios:transcoder, see Transcoder): the
 * part of a source between two positions.
 */
package com.otaliastudios.transcoder.source;

public class ClipDataSource implements DataSource {
    public final DataSource source;
    public final long startUs;
    public final long endUs;

    public ClipDataSource(DataSource source, long clipStartUs, long clipEndUs) {
        this.source = source;
        this.startUs = clipStartUs;
        this.endUs = clipEndUs;
    }

    @Override
    public long getDurationUs() {
        return endUs - startUs;
    }
}
