/*
 * Stand-in for Mp4Composer's GlSolarizeFilter (com.daasuu:Mp4Composer-android, see GlFilter).
 */
package com.daasuu.mp4compose.filter;

public class GlSolarizeFilter extends GlFilter {
    @Override
    public String toFfmpeg() {
        // channels above the shader default threshold (0.5) are inverted
        return "lutrgb=r=if(gt(val\\,128)\\,255-val\\,val):g=if(gt(val\\,128)\\,255-val\\,val):b=if(gt(val\\,128)\\,255-val\\,val)";
    }
}
