package app.filters;

import android.opengl.GLES20;

import f.x.b.v.a;
import f.x.b.v.f_2;
import f.x.c.a.d_2;

/**
 * Snaps each texture coordinate down to a block grid and samples there, so every block shows one
 * color.
 */
public class PixelationFilter extends a implements f_2 {

    /**
     * The block edge in texture units is pixel * imageSizeFactor; pixel 10 with factor 1/720 gives
     * about 0.0139, roughly 72 blocks across.
     */
    public float pixel = 1.0f;
    public int pixelLocation = -1;
    /**
     * Scales pixel to one 720th of the texture per unit; b() replaces it for other sizes.
     */
    public float imageSizeFactor = 1.0f / (720.0f);
    public int imageSizeFactorLocation = -1;

    @Override
    public void d(float f) {
        pixel = f;
    }

    @Override
    public void b(float f) {
        imageSizeFactor = f;
    }

    @Override
    public float f() {
        return imageSizeFactor;
    }

    @Override
    public float h() {
        return pixel;
    }

    @Override
    public void i(int program) {
        super.i(program);
        pixelLocation = GLES20.glGetUniformLocation(program, "pixel");
        d_2.c(pixelLocation, "pixel");

        imageSizeFactorLocation = GLES20.glGetUniformLocation(program, "imageSizeFactor");
        d_2.c(imageSizeFactorLocation, "imageSizeFactor");
    }

    @Override
    public void k(long timeStamp, float[] cubeBuffer) {
        super.k(timeStamp, cubeBuffer);
        GLES20.glUniform1f(pixelLocation, pixel);
        d_2.b("glUniform1f");
        GLES20.glUniform1f(imageSizeFactorLocation, imageSizeFactor);
        d_2.b("glUniform1f");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pixelLocation = -1;
        imageSizeFactorLocation = -1;
    }

    @Override
    public String g() {
        // pixel and imageSizeFactor must both be nonzero, because dx = 0 divides by zero in
        // floor(uv.x / dx). Output alpha is always 1.0, so source alpha is dropped.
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
