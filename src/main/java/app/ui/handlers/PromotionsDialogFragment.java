/*
 * Shows promotions as swipeable pages in a dialog, one child fragment per promotion, with a dot
 * indicator tied to the pager. The list comes from the arguments in onCreate, and the pager
 * adapter reads it for its count and for each page's data. Each time a page is selected, a height
 * adjustment with that page's view and the pager is posted to run after the page's layout.
 */
package app.ui.handlers;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.Promotion;

import java.util.List;

public class PromotionsDialogFragment extends DialogFragment {
    public List<Promotion> promotions;

    /**
     * Inner class, so it reads the enclosing dialog's promotions list directly; the list must be
     * set before the pager asks for items.
     */
    public class PromotionsAdapter extends FragmentStateAdapter {
        public PromotionsAdapter(Fragment fragment) {
            super(fragment);
        }

        @Override // androidx.viewpager2.adapter.FragmentStateAdapter
        public Fragment createFragment(int position) {
            // position ranges from 0 to size - 1 of promotions, matching getItemCount.
            Promotion promotion = PromotionsDialogFragment.this.promotions.get(position);
            Bundle bundle = new Bundle();
            // Each page receives its promotion under the "promotion" key.
            bundle.putParcelable("promotion", promotion);
            PromotionFragment promotionFragment = new PromotionFragment();
            promotionFragment.setArguments(bundle);
            return promotionFragment;
        }

        @Override
        public int getItemCount() {
            return PromotionsDialogFragment.this.promotions.size();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A transparent colour, so only the inflated layout is drawn rather than a window
        // background.
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return layoutInflater.inflate(R.layout.fragment_promotions_dialog, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        view.findViewById(R.id.close).setOnClickListener(new ReloadClickListener(this));
        ViewPager2 pager = (ViewPager2) view.findViewById(R.id.pager);
        // The adapter is built on this fragment, so the page fragments live in its child fragment
        // manager, which the page callback below searches.
        pager.setAdapter(new PromotionsAdapter(this));
        ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // FragmentStateAdapter tags each page fragment "f" plus its item id, which equals
                // the position here because item ids are not overridden; a page not yet created
                // gives null and is skipped.
                Fragment fragment = PromotionsDialogFragment.this.getChildFragmentManager().findFragmentByTag("f" + position);
                if (fragment != null) {
                    View pageView = fragment.requireView();
                    // Posting defers the adjustment until the page view's pending layout has run.
                    pageView.post(new ViewHeightAdjuster(pageView, pager));
                }
            }
        };
        pager.registerOnPageChangeCallback(pageChangeCallback);
        ((WormDotsIndicator) view.findViewById(R.id.indicator)).setViewPager2(pager);
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // onCreate runs before onViewCreated, so the list is in place when the adapter first asks
        // for its count.
        this.promotions = requireArguments().getParcelableArrayList("promotions");
    }
}
