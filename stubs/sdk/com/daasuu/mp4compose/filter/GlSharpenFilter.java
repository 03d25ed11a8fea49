/*
 * Stand-in for Mp4Composer's GlSharpenFilter (com.daasuu:Mp4Composer-android, see GlFilter).
 */
package com.daasuu.mp4compose.filter;

/**
 * ffmpeg's unsharp over a 5x5 luma area sharpens instead of the library's GL shader; an amount of
 * 0 leaves frames unchanged.
 */
public class GlSharpenFilter extends GlFilter {
    private float sharpness = 0f;

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    @Override
    public String toFfmpeg() {
        return "unsharp=5:5:" + sharpness;
    }
}
