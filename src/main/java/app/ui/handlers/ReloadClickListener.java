package app.ui.handlers;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {
    public final PromotionsDialogFragment fragment;

    public ReloadClickListener(PromotionsDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every click closes the dialog, whichever view was clicked.
     */
    @Override public final void onClick(View view) {
        this.fragment.dismiss();
    }
}
