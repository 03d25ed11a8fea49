/*
 * A camera filter that inverts every pixel whose luminance is at or below the threshold and leaves
 * brighter pixels as they are. setParameter1 stores the threshold, onCreate looks up its uniform,
 * and each onPreDraw uploads it.
 */
package app.filters;

import android.opengl.GLES20;

import com.otaliastudios.cameraview.filter.BaseFilter;
import com.otaliastudios.cameraview.filter.OneParameterFilter;
import com.otaliastudios.opengl.core.Egloo;

public class ThresholdFilter extends BaseFilter implements OneParameterFilter {

    /**
     * Compared with the weighted luminance in the 0 to 1 range; 0.5 splits the frame at mid-gray.
     */
    public float threshold = .5f;
    public int thresholdLocation = -1;

    @Override
    public void setParameter1(float value) {
        threshold = value;
    }

    @Override
    public float getParameter1() {
        return threshold;
    }

    @Override
    public void onCreate(int program) {
        super.onCreate(program);
        thresholdLocation = GLES20.glGetUniformLocation(program, "threshold");
        Egloo.checkGlProgramLocation(thresholdLocation, "threshold");
    }

    @Override
    protected void onPreDraw(long timeStamp, float[] cubeBuffer) {
        super.onPreDraw(timeStamp, cubeBuffer);
        GLES20.glUniform1f(thresholdLocation, threshold);
        Egloo.checkGlError("glUniform1f");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        thresholdLocation = -1;
    }

    @Override
    public String getFragmentShader() {
        // The W weights sum to 1.0. step(luminance, threshold) is 1 when luminance is at most the
        // threshold, and abs(1 - rgb) then inverts the color. At 0.5, gray 0.2 becomes 0.8 while
        // gray 0.8 stays 0.8. Alpha is kept.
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
