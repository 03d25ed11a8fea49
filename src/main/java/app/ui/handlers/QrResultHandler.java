/*
 * Decode callback for the QR scanner. It accepts only a valid URL whose host equals the host of
 * the server_url resource, then posts the follow-up step to the fragment's handler. Any other text
 * shows an invalid-code toast and restarts the preview, so scanning goes on.
 */
package app.ui.handlers;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.Result;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.fragments.ScanQrFragment;

public final class QrResultHandler implements DecodeCallback {

  public final ScanQrFragment fragment;

  public QrResultHandler(ScanQrFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onDecoded(@NonNull Result rawResult) {
    ScanQrFragment owner = fragment;
    String rawText = rawResult.getText();
    boolean success = false;
    if (URLUtil.isValidUrl(rawText)) {
      Uri baseUrl = Uri.parse(owner.getString(R.string.server_url));
      Uri resultUrl = Uri.parse(rawText);
      // TextUtils.equals is null-safe: two null hosts compare equal, and a single null does not.
      if (TextUtils.equals(baseUrl.getHost(), resultUrl.getHost())) {
        success = true;
        // Run success procedure using handler
        owner.handler.post(new QrResultRunnable(owner, resultUrl));
      }
    }
    if (!success) {
      // Show toast with warning
      Toast.makeText(owner.requireContext(), R.string.message_qr_invalid,
          Toast.LENGTH_SHORT).show();
      owner.codeScanner.startPreview();
    }
  }
}
