/*
 * Shows the user's received gifts in a paged list. The view model builds a PagedList from a data
 * source factory, loading on the IO executor, and derives a load state from the factory's current
 * source. The fragment binds the list to GiftsAdapter and the load state to an observer driving
 * the swipe, empty and loading views. A Marker posted on the EventBus invalidates the current
 * source so the list reloads. The fragment listens on the bus only between onStart and onStop.
 */
package app.ui.handlers;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.Gift;

import app.feed.ChallengesViewModel;
import app.filter.DiffCallback;
import app.filter.LoadState;
import app.values.Marker;

import java.util.concurrent.Executor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftsFragment extends Fragment {
    /**
     * Set in onCreate; onViewCreated and the event handler read it, so both rely on onCreate
     * having run first.
     */
    public GiftsViewModel viewModel;

    /**
     * An inner class, so it can call the enclosing fragment's requireContext when inflating rows.
     */
    public class GiftsAdapter extends PagedListAdapter<Gift, GiftViewHolder> {
        public final GiftsFragment fragment = GiftsFragment.this;

        public GiftsAdapter() {
            // DiffCallback compares gifts by the key that GiftItemIdExtractor returns.
            super(new DiffCallback(GiftItemIdExtractor.INSTANCE));
        }

        @Override
        @SuppressLint({"SetTextI18n"})
        public void onBindViewHolder(GiftViewHolder giftViewHolder, int position) {
            Gift gift = getItem(position);
            giftViewHolder.image.setImageURI(gift.item.image);
            giftViewHolder.name.setText(gift.item.name);
            // The count shows the balance with an x prefix; e.g. a balance of 3 reads "x3".
            giftViewHolder.count.setText("x" + gift.balance);
            giftViewHolder.value.setText(gift.value);
            // A new listener is made on each bind so it carries this position's gift, not one from
            // an earlier bind of the recycled holder.
            giftViewHolder.redeemButton.setOnClickListener(new GiftRedeemClickListener(this, gift));
            // Redeem is enabled only when the balance reaches the item's minimum; e.g. balance 4
            // with minimum 5 stays disabled, while balance 5 enables it.
            giftViewHolder.redeemButton.setEnabled(gift.balance >= gift.item.minimum);
        }

        @Override
        public GiftViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new GiftViewHolder(LayoutInflater.from(requireContext()).inflate(R.layout.item_gift_received, viewGroup, false));
        }
    }

    /**
     * Holds the row's child views, looked up once when the holder is created, so binding does no
     * lookups.
     */
    public static class GiftViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;
        public TextView name;
        public TextView count;
        public TextView value;
        public Button redeemButton;

        public GiftViewHolder(View view) {
            super(view);
            this.image = (SimpleDraweeView) view.findViewById(com.mopub.mobileads.R.id.image);
            this.name = (TextView) view.findViewById(R.id.name);
            this.count = (TextView) view.findViewById(R.id.count);
            this.value = (TextView) view.findViewById(R.id.value);
            this.redeemButton = (Button) view.findViewById(R.id.redeem);
        }
    }

    /**
     * Owns the paging pipeline; as a ViewModel it survives configuration changes, so the list and
     * factory outlive a recreated view.
     */
    public static class GiftsViewModel extends ViewModel {
        public final LiveData<PagedList<Gift>> gifts;
        public final LiveData<LoadState> loadState;
        public final ChallengesViewModel.Factory dataSourceFactory;

        public GiftsViewModel() {
            Executor fetchExecutor = ArchTaskExecutor.getIOThreadExecutor();
            // Pages hold 15 items with a prefetch distance of 15. The first load asks for 45 items
            // (three pages). A max size of Integer.MAX_VALUE keeps loaded pages from being
            // dropped.
            PagedList.Config config = new PagedList.Config.Builder().setPageSize(15).setPrefetchDistance(15)
                    .setEnablePlaceholders(true).setInitialLoadSizeHint(15 * 3).setMaxSize(Integer.MAX_VALUE).build();
            this.dataSourceFactory = new ChallengesViewModel.Factory();
            // switchMap follows whichever source the factory last published, so loadState moves to
            // the new source's state after each invalidation.
            this.loadState = Transformations.switchMap(this.dataSourceFactory.sourceLiveData, ItemFieldExtractor.INSTANCE);
            // Page loads run on the arch IO executor, off the main thread.
            this.gifts = new LivePagedListBuilder<>(this.dataSourceFactory, config).setFetchExecutor(fetchExecutor).build();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A provider scoped to this fragment returns the same view model instance across
        // recreation.
        this.viewModel = new ViewModelProvider(this).get(GiftsViewModel.class);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_gifts, viewGroup, false);
    }

    /**
     * Runs on the main thread for each Marker posted to the default bus while registered. It
     * invalidates the current source so the gift list reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftRedeemedEvent(Marker marker) {
        DataSource dataSource = this.viewModel.dataSourceFactory.sourceLiveData.getValue();
        if (dataSource != null) {
            dataSource.invalidate();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps events from reaching a stopped
        // fragment; EventBus requires at least one @Subscribe method here or register throws.
        EventBus.getDefault().register(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        GiftsAdapter giftsAdapter = new GiftsAdapter();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.gifts);
        recyclerView.setAdapter(giftsAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        // Observers use the view lifecycle owner, so they are removed when the view is destroyed
        // even if the fragment lives on.
        this.viewModel.gifts.observe(getViewLifecycleOwner(), new NavigationObserver(giftsAdapter));
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
        swipeRefreshLayout.setOnRefreshListener(new FeedRefreshListener(this));
        View emptyView = view.findViewById(R.id.empty);
        View loadingView = view.findViewById(R.id.loading);
        this.viewModel.loadState.observe(getViewLifecycleOwner(), new LoadStateObserver(this, swipeRefreshLayout, emptyView, loadingView));
    }
}
