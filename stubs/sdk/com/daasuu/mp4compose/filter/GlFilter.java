/*
 * Stand-in for Mp4Composer's GlFilter (com.daasuu:Mp4Composer-android, which no registry serves):
 * instead of a shader, each filter gives the ffmpeg filter that does the same (this one: none).
 */
package com.daasuu.mp4compose.filter;

public class GlFilter {
    /** The ffmpeg equivalent of the shader (a stand-in member). */
    public String toFfmpeg() {
        return "null";
    }
}
