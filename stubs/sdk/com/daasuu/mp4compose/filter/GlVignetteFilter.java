/*
 * Stand-in for Mp4Composer's GlVignetteFilter (com.daasuu:Mp4Composer-android, see GlFilter).
 */
package com.daasuu.mp4compose.filter;

public class GlVignetteFilter extends GlFilter {
    @Override
    public String toFfmpeg() {
        return "vignette";
    }
}
