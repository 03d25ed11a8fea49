/*
 * Stand-in for Mp4Composer's GlSepiaFilter (com.daasuu:Mp4Composer-android, see GlFilter).
 */
package com.daasuu.mp4compose.filter;

public class GlSepiaFilter extends GlFilter {
    @Override
    public String toFfmpeg() {
        return "colorchannelmixer=.393:.769:.189:0:.349:.686:.168:0:.272:.534:.131";
    }
}
