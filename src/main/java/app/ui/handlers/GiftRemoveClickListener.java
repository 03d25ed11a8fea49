package app.ui.handlers;

import android.content.DialogInterface;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.Gift;

import app.api.UserService;
import f.t.a.e_2;

import java.util.Collections;

public final class GiftRemoveClickListener implements DialogInterface.OnClickListener {
    public final GiftsFragment fragment;
    public final Gift gift;

    public GiftRemoveClickListener(GiftsFragment giftsFragment, Gift gift) {
        this.fragment = giftsFragment;
        this.gift = gift;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        GiftsFragment giftsFragment = this.fragment;
        Gift gift = this.gift;
        // The clicked dialog is dismissed before the progress dialog is shown.
        dialogInterface.dismiss();
        d.o.b.c_2 activity = giftsFragment.requireActivity();
        e_2 progressDialog = new e_2(activity);
        progressDialog.e(e_2.b.SPIN_INDETERMINATE);
        progressDialog.d(giftsFragment.getString(R.string.progress_title));
        progressDialog.c(false);
        progressDialog.f();
        // Sends gift.item.id, not an id of the gift itself, wrapped as a one-element list.
        // GiftRemoveCallback receives the progress dialog.
        MainApplication.apiClient.a(UserService.class).removeGifts(Collections.singletonList(gift.item.id)).F(new GiftRemoveCallback(giftsFragment, progressDialog));
    }
}
