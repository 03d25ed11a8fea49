/*
 * About-list item action that opens the phone dialer prefilled with the stored number.
 */
package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;

import com.danielstone.materialaboutlibrary.items.MaterialAboutItemOnClickAction;
import com.zenmemex.shortvideos.fragments.AboutChildFragment;

public final class DialPhoneClickListener implements MaterialAboutItemOnClickAction {
    public final AboutChildFragment fragment;
    public final String phone;

    public DialPhoneClickListener(AboutChildFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public final void onClick() {
        AboutChildFragment fragment = this.fragment;
        String phone = this.phone;
        // ACTION_DIAL only fills in the dialer and the user still places the call, so no call
        // permission is involved.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number is appended to the tel: scheme as given; for example, 123 becomes tel:123.
        intent.setData(Uri.parse("tel:" + phone));
        fragment.startActivity(intent);
    }
}
