/*
 * Stand-in for code-scanner's CodeScanner (com.budiyev.android:code-scanner, which no registry
 * serves). The camera is a device this host lacks: the preview shows nothing. When the system
 * property "codescanner.frame" names a picture file, starting the preview takes it as the camera's
 * one frame: ZXing (com.google.zxing:core) decodes it and the result goes to the decode callback on
 * the main thread, once per scanner.
 */
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.FileInputStream;
import java.io.IOException;

public class CodeScanner {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DecodeCallback decodeCallback;
    private boolean frameTaken;

    /**
     * Context and view are unused: no camera opens, unlike the library.
     */
    public CodeScanner(Context context, CodeScannerView view) {
    }

    public void setDecodeCallback(DecodeCallback callback) {
        decodeCallback = callback;
    }

    public void startPreview() {
        String frame = System.getProperty("codescanner.frame");
        // One frame per scanner; later starts give no second result.
        if (frame == null || frameTaken || decodeCallback == null) {
            return;
        }
        frameTaken = true;
        Bitmap bitmap;
        try (FileInputStream in = new FileInputStream(frame)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return;
        }
        if (bitmap == null) {
            return;
        }
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))));
            handler.post(() -> decodeCallback.onDecoded(result));
        } catch (ReaderException e) {
            // no code in this frame
        }
    }

    public void releaseResources() {
    }
}
