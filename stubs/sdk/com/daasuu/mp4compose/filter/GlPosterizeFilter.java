/*
 * Stand-in for Mp4Composer's GlPosterizeFilter (com.daasuu:Mp4Composer-android, see GlFilter).
 */
package com.daasuu.mp4compose.filter;

public class GlPosterizeFilter extends GlFilter {
    @Override
    public String toFfmpeg() {
        // the shader default: 10 levels a channel
        return "lutrgb=r=floor(val/25.6)*25.6:g=floor(val/25.6)*25.6:b=floor(val/25.6)*25.6";
    }
}
