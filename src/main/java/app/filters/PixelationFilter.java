/*
 * A camera filter that turns each frame into square blocks of one color. The block width in
 * texture coordinates is pixel times imageSizeFactor, both stored by the setters. onCreate looks
 * up both uniforms, and every onPreDraw uploads the current pair.
 */
package app.filters;

import android.opengl.GLES20;

import com.otaliastudios.cameraview.filter.BaseFilter;
import com.otaliastudios.cameraview.filter.TwoParameterFilter;
import com.otaliastudios.opengl.core.Egloo;

public class PixelationFilter extends BaseFilter implements TwoParameterFilter {

    /**
     * Block size in units of imageSizeFactor; the default 1.0 makes blocks one 720th of the
     * texture wide, which changes little on a 720-wide source.
     */
    public float pixel = 1.0f;
    public int pixelLocation = -1;
    /**
     * Scales pixel to one 720th of the texture per unit; setParameter2() replaces it for other sizes.
     */
    public float imageSizeFactor = 1.0f / (720.0f);
    public int imageSizeFactorLocation = -1;

    @Override
    public void setParameter1(float value) {
        pixel = value;
    }

    @Override
    public void setParameter2(float value) {
        imageSizeFactor = value;
    }

    @Override
    public float getParameter2() {
        return imageSizeFactor;
    }

    @Override
    public float getParameter1() {
        return pixel;
    }

    @Override
    public void onCreate(int program) {
        super.onCreate(program);
        // Each location is checked right after its lookup, so a missing "pixel" uniform is
        // reported before "imageSizeFactor" is queried.
        pixelLocation = GLES20.glGetUniformLocation(program, "pixel");
        Egloo.checkGlProgramLocation(pixelLocation, "pixel");

        imageSizeFactorLocation = GLES20.glGetUniformLocation(program, "imageSizeFactor");
        Egloo.checkGlProgramLocation(imageSizeFactorLocation, "imageSizeFactor");
    }

    @Override
    protected void onPreDraw(long timeStamp, float[] cubeBuffer) {
        super.onPreDraw(timeStamp, cubeBuffer);
        GLES20.glUniform1f(pixelLocation, pixel);
        Egloo.checkGlError("glUniform1f");
        GLES20.glUniform1f(imageSizeFactorLocation, imageSizeFactor);
        Egloo.checkGlError("glUniform1f");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pixelLocation = -1;
        imageSizeFactorLocation = -1;
    }

    @Override
    public String getFragmentShader() {
        // Every fragment samples the corner of its block. With pixel 10 and factor 1/720, dx is
        // about 0.0139, so uv.x = 0.02 gives floor(1.44) = 1 and samples x ≈ 0.0139. pixel *
        // imageSizeFactor must be nonzero, since uv is divided by it. Output alpha is always 1.0.
        return "#extension GL_OES_EGL_image_external : require\n" +
                "precision highp float;\n" +
                "varying highp vec2 vTextureCoord;\n" +
                "uniform float imageSizeFactor;\n" +
                "uniform samplerExternalOES sTexture;\n" +
                "uniform float pixel;\n" +
                "void main()\n" +
                "{\n" +
                "    vec2 uv  = vTextureCoord.xy;\n" +
                "    float dx = pixel * imageSizeFactor;\n" +
                "    float dy = pixel * imageSizeFactor;\n" +
                "    vec2 coord = vec2(dx * floor(uv.x / dx), dy * floor(uv.y / dy));\n" +
                "    vec3 tc = texture2D(sTexture, coord).xyz;\n" +
                "    gl_FragColor = vec4(tc, 1.0);\n" +
                "}";
    }

}
