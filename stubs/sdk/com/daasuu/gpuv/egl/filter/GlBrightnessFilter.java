/*
 * Stand-in for GPUVideo's GlBrightnessFilter (com.daasuu:GPUVideo-android, see GlFilter).
 */
package com.daasuu.gpuv.egl.filter;

public class GlBrightnessFilter extends GlFilter {
    private float brightness;

    public void setBrightness(float brightness) {
        // Only stored; unlike GPUVideo's, it changes no picture.
        this.brightness = brightness;
    }
}
