/*
 * Stand-in for Mp4Composer's GlMonochromeFilter (com.daasuu:Mp4Composer-android, see GlFilter).
 */
package com.daasuu.mp4compose.filter;

public class GlMonochromeFilter extends GlFilter {
    @Override
    public String toFfmpeg() {
        // grey tinted towards the shader default colour (0.6, 0.45, 0.3)
        return "hue=s=0,colorbalance=rm=0.2:bm=-0.2";
    }
}
