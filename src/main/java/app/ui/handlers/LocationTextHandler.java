package app.ui.handlers;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zenmemex.shortvideos.fragments.EditProfileFragment;

public final class LocationTextHandler implements h.b.a.e.b {
    @NonNull public final EditProfileFragment fragment;

    public LocationTextHandler(@NonNull EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only null or empty text clears the location. Typing leaves the stored location as it was.
     */
    @Override public final void a(Object object) {
        EditProfileFragment fragment = this.fragment;
        f.s.a.c.a event = (f.s.a.c.a) object;
        if (TextUtils.isEmpty(event.b)) {
            EditProfileFragment.EditProfileViewModel vm = fragment.viewModel;
            // Name and both coordinates are cleared together, so no coordinates remain without a
            // name.
            vm.locationName = null;
            vm.latitude = null;
            vm.longitude = null;
        }
    }
}
