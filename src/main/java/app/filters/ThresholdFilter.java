package app.filters;

import android.opengl.GLES20;

import f.x.b.v.a;
import f.x.b.v.e_2;
import f.x.c.a.d_2;

/**
 * Inverts pixels at or below the luminance threshold and keeps brighter pixels unchanged.
 */
public class ThresholdFilter extends a implements e_2 {

    /**
     * Cutoff on a 0..1 scale; W sums to 1.0, so luminance stays in 0..1 for colors in range.
     */
    public float threshold = .5f;
    public int thresholdLocation = -1;

    @Override
    public void d(float f) {
        threshold = f;
    }

    @Override
    public float h() {
        return threshold;
    }

    @Override
    public void i(int program) {
        super.i(program);
        thresholdLocation = GLES20.glGetUniformLocation(program, "threshold");
        d_2.c(thresholdLocation, "threshold");
    }

    @Override
    public void k(long timeStamp, float[] cubeBuffer) {
        super.k(timeStamp, cubeBuffer);
        GLES20.glUniform1f(thresholdLocation, threshold);
        d_2.b("glUniform1f");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        thresholdLocation = -1;
    }

    /**
     * step returns 1 when luminance <= threshold, so those pixels become 1 - rgb; others keep rgb
     * through abs(0 - rgb).
     */
    @Override
    public String g() {
        return "#extension GL_OES_EGL_image_external : require\n" +
                "precision mediump float;\n" +
                "varying vec2 vTextureCoord;\n" +
                "uniform samplerExternalOES sTexture;\n" +
                "uniform float threshold;\n" +
                "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
                "void main()\n" +
                "{\n" +
                "    vec4 textureColor = texture2D(sTexture, vTextureCoord);\n" +
                "    float luminance = dot(textureColor.rgb, W);\n" +
                "    float thresholdResult = step(luminance, threshold);\n" +
                "    vec3 finalColor = abs(thresholdResult - textureColor.rgb);\n" +
                "    gl_FragColor = vec4(finalColor, textureColor.w);\n" +
                "}";
    }

}
