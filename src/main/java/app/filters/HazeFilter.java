/*
 * A camera filter that removes a white haze whose strength grows or shrinks down the frame. The
 * two setters only store distance and slope. onCreate looks up both uniforms, and every onPreDraw
 * uploads the stored pair, so a change shows on the next frame drawn.
 */
package app.filters;

import android.opengl.GLES20;

import com.otaliastudios.cameraview.filter.BaseFilter;
import com.otaliastudios.cameraview.filter.TwoParameterFilter;
import com.otaliastudios.opengl.core.Egloo;

public class HazeFilter extends BaseFilter implements TwoParameterFilter {

    /**
     * Haze amount at the bottom row (y = 0) and, with slope 0, everywhere; the default gives d =
     * 0.2 at each pixel.
     */
    public float distance = .2f;
    /**
     * How much the haze amount changes from vTextureCoord.y 0 to 1; 0 gives the same haze across
     * the frame.
     */
    public float slope = 0f;
    public int distanceLocation = -1;
    public int slopeLocation = -1;

    @Override
    public void setParameter1(float value) {
        distance = value;
    }

    @Override
    public void setParameter2(float value) {
        slope = value;
    }

    @Override
    public float getParameter2() {
        return slope;
    }

    @Override
    public float getParameter1() {
        return distance;
    }

    @Override
    public void onCreate(int program) {
        super.onCreate(program);
        distanceLocation = GLES20.glGetUniformLocation(program, "distance");
        slopeLocation = GLES20.glGetUniformLocation(program, "slope");
        // Both locations are looked up before either is checked, so a missing uniform is reported
        // under its own name.
        Egloo.checkGlProgramLocation(distanceLocation, "distance");
        Egloo.checkGlProgramLocation(slopeLocation, "slope");
    }

    @Override
    protected void onPreDraw(long timeStamp, float[] cubeBuffer) {
        super.onPreDraw(timeStamp, cubeBuffer);
        GLES20.glUniform1f(distanceLocation, distance);
        Egloo.checkGlError("glUniform1f");
        GLES20.glUniform1f(slopeLocation, slope);
        Egloo.checkGlError("glUniform1f");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        distanceLocation = -1;
        slopeLocation = -1;
    }

    @Override
    public String getFragmentShader() {
        // The shader inverts c = c0 * (1 - d) + d * white. With d = 0.2, a channel of 0.6 becomes
        // (0.6 - 0.2) / 0.8 = 0.5, and alpha 1.0 stays (1.0 - 0.2) / 0.8 = 1.0. The division
        // requires d to differ from 1.
        return "#extension GL_OES_EGL_image_external : require\n" +
                "precision mediump float;\n" +
                "varying vec2 vTextureCoord;\n" +
                "uniform samplerExternalOES sTexture;\n" +
                "uniform float distance;\n" +
                "uniform float slope;\n" +
                "void main()\n" +
                "{\n" +
                "    vec4 color = vec4(1.0);\n" +//far away haze color
                "    float d = vTextureCoord.y * slope  +  distance;\n" +//distance
                "    vec4 c = texture2D(sTexture, vTextureCoord);\n" +//original color
                "    c = (c - d * color) / (1.0 -d);\n" +//consider the distance
                "    gl_FragColor = c;\n" +//consider the color
                "}";
    }

}
