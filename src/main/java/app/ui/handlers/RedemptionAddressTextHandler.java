package app.ui.handlers;

import android.text.Editable;

import com.zenmemex.shortvideos.fragments.EditProfileFragment;

/**
 * Copies each text change of the redemption address field into the view model.
 */
public final class RedemptionAddressTextHandler implements h.b.a.e.b {
    public final EditProfileFragment fragment;

    public RedemptionAddressTextHandler(EditProfileFragment editProfileFragment) {
        this.fragment = editProfileFragment;
    }

    @Override
    public final void a(Object obj) {
        EditProfileFragment editProfileFragment = this.fragment;
        f.s.a.c.a textChangeEvent = (f.s.a.c.a) obj;
        Editable editable = textChangeEvent.b;
        // A null editable stores null, so the field can hold null as well as text.
        editProfileFragment.viewModel.redemptionAddress = editable != null ? editable.toString() : null;
    }
}
