/*
 * Hides the layout while the observed title is empty and shows it otherwise; e.g. an empty string
 * gives GONE, and any non-empty title, even a single space, gives VISIBLE.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;

public final class UploadTitleVisibilityObserver implements Observer {
    public final TextInputLayout layout;

    public UploadTitleVisibilityObserver(TextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onChanged(Object obj) {
        TextInputLayout layout = this.layout;
        String title = (String) obj;
        // TextUtils.isEmpty treats null as empty, so a null title also hides the layout.
        layout.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }
}
