/*
 * Stand-in for Mp4Composer's GlGammaFilter (com.daasuu:Mp4Composer-android, see GlFilter).
 */
package com.daasuu.mp4compose.filter;

public class GlGammaFilter extends GlFilter {
    private float gamma = 1.2f;

    public void setGamma(float gamma) {
        this.gamma = gamma;
    }

    @Override
    public String toFfmpeg() {
        return "eq=gamma=" + gamma;
    }
}
