/*
 * Stand-in for AwesomeQRCode's RenderResult (com.github.SumiMakito:AwesomeQRCode, which no registry
 * serves): the rendered picture.
 */
package com.github.sumimakito.awesomeqr;

import android.graphics.Bitmap;

public class RenderResult {
    private final Bitmap bitmap;

    public RenderResult(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
