package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;

import com.danielstone.materialaboutlibrary.items.MaterialAboutItemOnClickAction;
import com.zenmemex.shortvideos.fragments.AboutChildFragment;

public final class DialPhoneClickListener implements MaterialAboutItemOnClickAction {
    public final AboutChildFragment fragment;
    public final String phone;

    public DialPhoneClickListener(AboutChildFragment aboutChildFragment, String str) {
        this.fragment = aboutChildFragment;
        this.phone = str;
    }

    @Override
    public final void onClick() {
        AboutChildFragment aboutChildFragment = this.fragment;
        String str = this.phone;
        // ACTION_DIAL only opens the dialer with the number filled in and places no call. Without
        // a dialer app, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:" + str));
        aboutChildFragment.startActivity(intent);
    }
}
