/*
 * Stand-in for the transcoder's DefaultDataSource (com.otaliastudios:transcoder, see Transcoder): a
 * media file; its duration is read with ffprobe.
 */
package com.otaliastudios.transcoder.source;

import com.arthenica.mobileffmpeg.FFprobe;
import com.arthenica.mobileffmpeg.MediaInformation;

public abstract class DefaultDataSource implements DataSource {
    /** The file (a stand-in detail: the library reads it through MediaExtractor). */
    public final String path;

    DefaultDataSource(String path) {
        this.path = path;
    }

    @Override
    public long getDurationUs() {
        MediaInformation info = FFprobe.getMediaInformation(path);
        return info == null || info.getDuration() == null ? -1 : (long) (Double.parseDouble(info.getDuration()) * 1_000_000);
    }
}
