/*
 * Stand-in for Mp4Composer's GlExposureFilter (com.daasuu:Mp4Composer-android, see GlFilter).
 */
package com.daasuu.mp4compose.filter;

public class GlExposureFilter extends GlFilter {
    @Override
    public String toFfmpeg() {
        // the shader default: one stop brighter
        return "lutrgb=r=clipval*2:g=clipval*2:b=clipval*2";
    }
}
