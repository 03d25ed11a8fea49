/*
 * Stand-in for Mp4Composer's GlPixelationFilter (com.daasuu:Mp4Composer-android, see GlFilter).
 */
package com.daasuu.mp4compose.filter;

public class GlPixelationFilter extends GlFilter {
    @Override
    public String toFfmpeg() {
        return "scale=iw/10:ih/10,scale=iw*10:ih*10:flags=neighbor";
    }
}
