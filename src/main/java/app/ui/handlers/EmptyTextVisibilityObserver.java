/*
 * LiveData observer that shows the given TextInputLayout only while the observed string has text.
 */
package app.ui.handlers;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;

public final class EmptyTextVisibilityObserver implements Observer {
    public final TextInputLayout inputLayout;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // TextUtils.isEmpty treats null and "" alike, so both hide the layout. The value must be a
        // String or the cast throws.
        TextInputLayout inputLayout = this.inputLayout;
        // GONE rather than INVISIBLE, so the hidden layout takes no space.
        inputLayout.setVisibility(TextUtils.isEmpty((String) value) ? View.GONE : View.VISIBLE);
    }

    public EmptyTextVisibilityObserver(TextInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }
}
