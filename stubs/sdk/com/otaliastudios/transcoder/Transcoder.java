/*
 * Stand-in for the Transcoder entry point (com.otaliastudios:transcoder 0.10.3 is served, but it
 * needs the device's media codecs, which Robolectric lacks): into() starts the options builder, whose
 * transcode() does the work with ffmpeg.
 */
package com.otaliastudios.transcoder;

public class Transcoder {
    public static final int SUCCESS_TRANSCODED = 0;

    public static TranscoderOptions.Builder into(String outPath) {
        return new TranscoderOptions.Builder(outPath);
    }
}
