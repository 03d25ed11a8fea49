/*
 * Stand-in for mobile-ffmpeg's StreamInformation (com.arthenica:mobile-ffmpeg, which no registry
 * serves): a stream's type ("video", "audio") and a video stream's size.
 */
package com.arthenica.mobileffmpeg;

public class StreamInformation {
    private final String type;
    Long width;
    Long height;

    StreamInformation(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public Long getWidth() {
        return width;
    }

    public Long getHeight() {
        return height;
    }
}
