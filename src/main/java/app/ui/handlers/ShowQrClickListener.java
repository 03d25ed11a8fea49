/*
 * On click, closes the QR screen by calling closeQr on the host activity, which must be a
 * MainActivity or the cast throws ClassCastException.
 */
package app.ui.handlers;

import android.view.View;

import androidx.annotation.NonNull;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.fragments.ShowQrFragment;

public final class ShowQrClickListener implements View.OnClickListener {
    @NonNull public final ShowQrFragment fragment;

    public ShowQrClickListener(@NonNull ShowQrFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(View view) {
        ((MainActivity) this.fragment.requireActivity()).closeQr();
    }
}
