/*
 * A camera filter that brightens or darkens each frame by a power of two. setParameter1 only
 * stores the value. onCreate looks up the shader's exposure uniform. Every onPreDraw then uploads
 * the stored value, so calls run as onCreate, draws, then onDestroy.
 */
package app.filters;

import android.opengl.GLES20;

import com.otaliastudios.cameraview.filter.BaseFilter;
import com.otaliastudios.cameraview.filter.OneParameterFilter;
import com.otaliastudios.opengl.core.Egloo;

public class ExposureFilter extends BaseFilter implements OneParameterFilter {

    /**
     * The shader multiplies RGB by 2^exposure, so the default 1.0 doubles each channel, 0 leaves
     * it unchanged and -1 halves it; a channel of 0.6 at 1.0 becomes 1.2 and is written as 1.0.
     */
    public float exposure = 1.0f;
    public int exposureLocation = -1;

    /**
     * A new value reaches the shader only on the next onPreDraw() call, which uploads the uniform.
     */
    @Override
    public void setParameter1(float value) {
        exposure = value;
    }

    @Override
    public float getParameter1() {
        return exposure;
    }

    @Override
    public void onCreate(int program) {
        super.onCreate(program);
        exposureLocation = GLES20.glGetUniformLocation(program, "exposure");
        // glGetUniformLocation gives -1 when the program has no active uniform named "exposure",
        // and this check reports that case.
        Egloo.checkGlProgramLocation(exposureLocation, "exposure");
    }

    @Override
    protected void onPreDraw(long timeStamp, float[] cubeBuffer) {
        super.onPreDraw(timeStamp, cubeBuffer);
        GLES20.glUniform1f(exposureLocation, exposure);
        Egloo.checkGlError("glUniform1f");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // -1 means no uniform location; glUniform1f ignores it until onCreate() looks the location up
        // again.
        exposureLocation = -1;
    }

    @Override
    public String getFragmentShader() {
        // Only the three color channels are scaled; alpha (w) passes through unchanged.
        return "#extension GL_OES_EGL_image_external : require\n" +
                "precision mediump float;\n" +
                "varying vec2 vTextureCoord;\n" +
                "uniform samplerExternalOES sTexture;\n" +
                "uniform float exposure;\n" +
                "void main()\n" +
                "{\n" +
                "    vec4 textureColor = texture2D(sTexture, vTextureCoord);\n" +
                "    gl_FragColor = vec4(textureColor.rgb * pow(2.0, exposure), textureColor.w);\n" +
                "}";
    }

}
