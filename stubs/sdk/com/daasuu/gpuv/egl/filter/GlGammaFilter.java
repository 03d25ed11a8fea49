/*
 * Stand-in for GPUVideo's GlGammaFilter (com.daasuu:GPUVideo-android, see GlFilter).
 */
package com.daasuu.gpuv.egl.filter;

public class GlGammaFilter extends GlFilter {
    private float gamma;

    public void setGamma(float gamma) {
        this.gamma = gamma;
    }
}
