/*
 * Stand-in for AwesomeQRCode's renderer (com.github.SumiMakito:AwesomeQRCode, which no registry
 * serves): ZXing (com.google.zxing:core) makes the QR matrix, drawn here as a square picture with
 * the option's colours.
 */
package com.github.sumimakito.awesomeqr;

import android.graphics.Bitmap;

import com.github.sumimakito.awesomeqr.option.RenderOption;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public final class AwesomeQrRenderer {
    private AwesomeQrRenderer() {
    }

    public static RenderResult render(RenderOption option) throws WriterException {
        int size = option.getSize();
        BitMatrix matrix = new QRCodeWriter().encode(option.getContent(), BarcodeFormat.QR_CODE, 0, 0);
        float module = (float) size / matrix.getWidth();
        // A dark module's dot fills patternScale of the module, centred in it.
        float inset = module * (1 - option.getPatternScale()) / 2;
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int moduleX = (int) (x / module);
                int moduleY = (int) (y / module);
                float offsetX = x - moduleX * module;
                float offsetY = y - moduleY * module;
                boolean dot = matrix.get(moduleX, moduleY) && offsetX >= inset && offsetX < module - inset && offsetY >= inset && offsetY < module - inset;
                pixels[y * size + x] = dot ? option.getColor().getDark()
                        : matrix.get(moduleX, moduleY) ? option.getColor().getBackground() : option.getColor().getLight();
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        return new RenderResult(bitmap);
    }
}
