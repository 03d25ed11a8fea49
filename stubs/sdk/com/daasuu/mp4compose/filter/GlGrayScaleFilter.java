/*
 * Stand-in for Mp4Composer's GlGrayScaleFilter (com.daasuu:Mp4Composer-android, see GlFilter).
 */
package com.daasuu.mp4compose.filter;

public class GlGrayScaleFilter extends GlFilter {
    @Override
    public String toFfmpeg() {
        return "hue=s=0";
    }
}
