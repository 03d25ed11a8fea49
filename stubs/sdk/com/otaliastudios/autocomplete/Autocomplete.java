/*
 * Stand-in for otaliastudios Autocomplete (com.otaliastudios:autocomplete, not served): watches an
 * EditText; while the policy finds a query at the cursor, the presenter's view shows in a popup
 * under the field, and a pick goes to the callback.
 */
package com.otaliastudios.autocomplete;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

public final class Autocomplete<T> implements TextWatcher {
    private final EditText source;
    private final CharPolicy policy;
    private final AutocompletePresenter<T> presenter;
    private final AutocompleteCallback<T> callback;
    private PopupWindow popup;

    public static <T> Builder<T> on(EditText source) {
        return new Builder<>(source);
    }

    /**
     * This builder takes only the policy, presenter and callback; the library's builder also takes
     * the popup's elevation and background drawable.
     */
    public static final class Builder<T> {
        private final EditText source;
        private CharPolicy policy;
        private AutocompletePresenter<T> presenter;
        private AutocompleteCallback<T> callback;

        private Builder(EditText source) {
            this.source = source;
        }

        public Builder<T> with(CharPolicy policy) {
            this.policy = policy;
            return this;
        }

        public Builder<T> with(AutocompletePresenter<T> presenter) {
            this.presenter = presenter;
            return this;
        }

        public Builder<T> with(AutocompleteCallback<T> callback) {
            this.callback = callback;
            return this;
        }

        public Autocomplete<T> build() {
            return new Autocomplete<>(this);
        }
    }

    private Autocomplete(Builder<T> builder) {
        source = builder.source;
        policy = builder.policy;
        presenter = builder.presenter;
        callback = builder.callback;
        presenter.owner = this;
        source.addTextChangedListener(this);
        // The popup goes with its field, e.g. when the screen is left.
        source.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void afterTextChanged(Editable text) {
        if (policy.shouldShowPopup(text, Selection.getSelectionEnd(text))) {
            presenter.onQuery(policy.getQuery(text));
            if (popup == null) {
                popup = new PopupWindow(presenter.getView(), source.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            if (!popup.isShowing() && source.getWindowToken() != null) {
                popup.showAsDropDown(source);
                callback.onPopupVisibilityChanged(true);
            }
        } else {
            dismiss();
        }
    }

    void pick(T item) {
        Editable text = source.getText();
        if (callback.onPopupItemClicked(text, item)) {
            policy.onDismiss(text);
            dismiss();
        }
    }

    private void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            callback.onPopupVisibilityChanged(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
