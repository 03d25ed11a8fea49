package app.filters;

import android.opengl.GLES20;

import f.x.b.v.a;
import f.x.b.v.f_2;
import f.x.c.a.d_2;

/**
 * Removes a white haze whose strength changes linearly with the vertical texture coordinate.
 */
public class HazeFilter extends a implements f_2 {

    /**
     * Haze amount at y = 0; at coordinate y the amount is y * slope + distance.
     */
    public float distance = .2f;
    /**
     * With slope 0 the haze is uniform, so every pixel uses d = distance.
     */
    public float slope = 0f;
    public int distanceLocation = -1;
    public int slopeLocation = -1;

    @Override
    public void d(float f) {
        distance = f;
    }

    @Override
    public void b(float f) {
        slope = f;
    }

    @Override
    public float f() {
        return slope;
    }

    @Override
    public float h() {
        return distance;
    }

    @Override
    public void i(int program) {
        super.i(program);
        distanceLocation = GLES20.glGetUniformLocation(program, "distance");
        slopeLocation = GLES20.glGetUniformLocation(program, "slope");
        d_2.c(distanceLocation, "distance");
        d_2.c(slopeLocation, "slope");
    }

    @Override
    public void k(long timeStamp, float[] cubeBuffer) {
        super.k(timeStamp, cubeBuffer);
        GLES20.glUniform1f(distanceLocation, distance);
        d_2.b("glUniform1f");
        GLES20.glUniform1f(slopeLocation, slope);
        d_2.b("glUniform1f");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        distanceLocation = -1;
        slopeLocation = -1;
    }

    @Override
    public String g() {
        // d must stay below 1.0, since at 1.0 the shader divides by zero. Example: d = 0.2 turns a
        // channel of 0.6 into (0.6 - 0.2) / 0.8 = 0.5.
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
