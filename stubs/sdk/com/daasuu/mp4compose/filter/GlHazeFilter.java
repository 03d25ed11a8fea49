/*
 * Stand-in for Mp4Composer's GlHazeFilter (com.daasuu:Mp4Composer-android, see GlFilter).
 */
package com.daasuu.mp4compose.filter;

public class GlHazeFilter extends GlFilter {
    private float distance = 0.2f;

    public void setDistance(float distance) {
        this.distance = distance;
    }

    @Override
    public String toFfmpeg() {
        // the shader: (color - distance) / (1 - distance)
        String channel = "clip((val-(" + distance * 255 + "))/" + (1 - distance) + "\\,0\\,255)";
        return "lutrgb=r=" + channel + ":g=" + channel + ":b=" + channel;
    }
}
