package app.ui.handlers;

import android.content.Context;

import com.google.android.material.tabs.TabLayout;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.fragments.ProfileFragment;

import java.util.Objects;

/**
 * Sets one icon per profile tab by position; reordering the cases reorders the icons.
 */
public final class ProfileTabConfigurator implements f.o.b.e.z.e_2.b {
    public final ProfileFragment profileFragment;

    public ProfileTabConfigurator(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override // f.o.b.e.z.e_2.b
    public final void a(TabLayout.g_2 tab, int position) {
        ProfileFragment this_ = this.profileFragment;
        Objects.requireNonNull(this_);
        Context context;
        int iconRes;
        switch (position) {
            case 0: {
                // requireContext throws if the fragment is detached when the tab is set up.
                context = this_.requireContext();
                iconRes = R.drawable.ic_baseline_video_library_24;
                break;
            }
            case 1: {
                context = this_.requireContext();
                iconRes = R.drawable.ic_baseline_favorite_24;
                break;
            }
            case 2: {
                context = this_.requireContext();
                iconRes = R.drawable.ic_baseline_book_24;
                break;
            }
            case 3: {
                context = this_.requireContext();
                iconRes = R.drawable.ic_baseline_warning_24;
                break;
            }
            // Positions past 3 return early and leave the tab without an icon.
            default: {
                return;
            }
        }
        Object lock = d.j.c.a.a_4;
        tab.a(context.getDrawable(iconRes));
    }
}
