package app.ui.handlers;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Hides the input layout when the observed string is null or empty, and shows it otherwise.
 */
public final class EmptyTextVisibilityObserver implements Observer {
    public final TextInputLayout inputLayout;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        TextInputLayout textInputLayout = this.inputLayout;
        // 8 is View.GONE, so the hidden layout takes no space.
        textInputLayout.setVisibility(TextUtils.isEmpty((String) obj) ? 8 : 0);
    }

    public EmptyTextVisibilityObserver(TextInputLayout textInputLayout) {
        this.inputLayout = textInputLayout;
    }
}
