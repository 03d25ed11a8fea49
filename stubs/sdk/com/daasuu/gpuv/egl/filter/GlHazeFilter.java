/*
 * Stand-in for GPUVideo's GlHazeFilter (com.daasuu:GPUVideo-android, see GlFilter).
 */
package com.daasuu.gpuv.egl.filter;

public class GlHazeFilter extends GlFilter {
    private float distance;

    public void setDistance(float distance) {
        this.distance = distance;
    }
}
