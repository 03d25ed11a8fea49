/*
 * Stand-in for Mp4Composer's GlInvertFilter (com.daasuu:Mp4Composer-android, see GlFilter).
 */
package com.daasuu.mp4compose.filter;

public class GlInvertFilter extends GlFilter {
    @Override
    public String toFfmpeg() {
        return "negate";
    }
}
