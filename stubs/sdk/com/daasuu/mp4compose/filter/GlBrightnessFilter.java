/*
 * Stand-in for Mp4Composer's GlBrightnessFilter (com.daasuu:Mp4Composer-android, see GlFilter).
 */
package com.daasuu.mp4compose.filter;

/**
 * Brightness goes through ffmpeg's eq filter instead of the library's GL shader.
 */
public class GlBrightnessFilter extends GlFilter {
    private float brightness = 0f;

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    @Override
    public String toFfmpeg() {
        return "eq=brightness=" + brightness;
    }
}
