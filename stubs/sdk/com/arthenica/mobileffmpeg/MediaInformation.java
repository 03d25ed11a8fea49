/*
 * Stand-in for mobile-ffmpeg's MediaInformation (com.arthenica:mobile-ffmpeg, which no registry
 * serves): the duration in seconds (as text, like the library's) and the streams.
 */
package com.arthenica.mobileffmpeg;

import java.util.List;

public class MediaInformation {
    private final String duration;
    private final List<StreamInformation> streams;

    MediaInformation(String duration, List<StreamInformation> streams) {
        this.duration = duration;
        this.streams = streams;
    }

    public String getDuration() {
        return duration;
    }

    public List<StreamInformation> getStreams() {
        return streams;
    }
}
