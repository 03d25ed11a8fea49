/*
 * Lists the user's redemptions as a paged, pull-to-refresh list with empty and loading views. A
 * fragment-scoped view model builds the paged list from a repository and exposes a load state that
 * follows whichever source the repository holds. A swipe or a Marker event invalidates the current
 * data source so paging starts over, and events are received only between onStart and onStop.
 */
package app.ui.handlers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.core.content.ContextCompat;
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

import app.feed.ClipsViewModel;
import app.filter.DiffCallback;
import app.filter.LoadState;
import app.values.Marker;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.Redemption;

import java.util.concurrent.Executor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedemptionsFragment extends Fragment {
    public RedemptionsViewModel viewModel;

    /**
     * Holds the four views of one redemption row, looked up once when the row is inflated.
     */
    public static class RedemptionViewHolder extends RecyclerView.ViewHolder {
        public TextView amountView;
        public TextView dateView;
        public ImageView iconView;
        public TextView statusView;

        public RedemptionViewHolder(View view) {
            super(view);
            this.amountView = (TextView) view.findViewById(R.id.amount);
            this.dateView = (TextView) view.findViewById(R.id.when);
            this.statusView = (TextView) view.findViewById(R.id.status);
            this.iconView = (ImageView) view.findViewById(com.mopub.mobileads.R.id.icon);
        }
    }

    /**
     * The diff callback matches items by redemption id, so unchanged redemptions keep their rows
     * when a new page list arrives.
     */
    public class RedemptionsAdapter extends PagedListAdapter<Redemption, RecyclerView.ViewHolder> {
        public RedemptionsAdapter() {
            super(new DiffCallback<>(RedemptionIdExtractor.INSTANCE));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new RedemptionViewHolder(LayoutInflater.from(RedemptionsFragment.this.requireContext()).inflate(R.layout.item_redemption, viewGroup, false));
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            RedemptionViewHolder redemptionViewHolder = (RedemptionViewHolder) viewHolder;
            Redemption redemption = getItem(position);
            redemptionViewHolder.amountView.setText(redemption.amount);
            // The creation time is shown relative to now, and passing true adds a preposition when
            // an absolute date is shown.
            redemptionViewHolder.dateView.setText(DateUtils.getRelativeTimeSpanString(RedemptionsFragment.this.requireContext(), redemption.createdAt.getTime(), true));
            ImageView iconView;
            Context context;
            int iconRes;
            // Any status other than "approved" or "rejected", including null, falls through to the
            // pending text and icon; TextUtils.equals accepts null.
            if (TextUtils.equals(redemption.status, "approved")) {
                redemptionViewHolder.statusView.setText(R.string.redemption_status_approved);
                iconView = redemptionViewHolder.iconView;
                context = RedemptionsFragment.this.requireContext();
                iconRes = R.drawable.ic_redemption_approved;
            } else if (TextUtils.equals(redemption.status, "rejected")) {
                redemptionViewHolder.statusView.setText(R.string.redemption_status_rejected);
                iconView = redemptionViewHolder.iconView;
                context = RedemptionsFragment.this.requireContext();
                iconRes = R.drawable.ic_redemption_rejected;
            } else {
                redemptionViewHolder.statusView.setText(R.string.redemption_status_pending);
                iconView = redemptionViewHolder.iconView;
                context = RedemptionsFragment.this.requireContext();
                iconRes = R.drawable.ic_redemption_pending;
            }
            // The icon is set on every bind because recycled rows would otherwise keep the icon of
            // the item they last showed.
            iconView.setImageDrawable(ContextCompat.getDrawable(context, iconRes));
        }
    }

    /**
     * Created by ViewModelProvider with its no-argument constructor, so the repository and paged
     * list survive configuration changes with the fragment's view model store.
     */
    public static class RedemptionsViewModel extends ViewModel {
        public final ClipsViewModel.Repository repository;
        public final LiveData<LoadState> loadState;
        public final LiveData<PagedList<Redemption>> redemptions;

        public RedemptionsViewModel() {
            Executor executor = ArchTaskExecutor.getIOThreadExecutor();
            // Pages of 15 with a first load hint of 45, which is three pages; the next page loads
            // when the user is within 15 items of an edge, placeholders fill unloaded slots, and a
            // maximum size of Integer.MAX_VALUE keeps loaded pages from being dropped.
            PagedList.Config config = new PagedList.Config.Builder().setPageSize(15).setPrefetchDistance(15)
                    .setEnablePlaceholders(true).setInitialLoadSizeHint(45).setMaxSize(Integer.MAX_VALUE).build();
            ClipsViewModel.Repository repo = new ClipsViewModel.Repository();
            this.repository = repo;
            // switchMap re-subscribes each time the repository publishes a source, so the state
            // follows the rebuilt source after an invalidation.
            this.loadState = Transformations.switchMap(repo.source, ValueExtractor.INSTANCE);
            // The repository serves as the data source factory, and pages are fetched on the
            // shared IO executor instead of the main thread.
            this.redemptions = new LivePagedListBuilder<>(repo, config).setFetchExecutor(executor).build();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.viewModel = new ViewModelProvider(this).get(RedemptionsViewModel.class);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_redemptions, viewGroup, false);
    }

    /**
     * Runs on the main thread for each posted Marker while the fragment is started; invalidating
     * makes the paged list build a new source and reload, and nothing happens when no source
     * exists yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftRedeemedEvent(Marker marker) {
        ClipsViewModel.Repository repository = this.viewModel.repository;
        DataSource dataSource = repository.source.getValue();
        if (dataSource != null) {
            dataSource.invalidate();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so the fragment is not registered twice, which
        // EventBus would reject.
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
        RedemptionsAdapter redemptionsAdapter = new RedemptionsAdapter();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.redemptions);
        recyclerView.setAdapter(redemptionsAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        // Observers use the view lifecycle owner, so they are removed when the view is destroyed
        // and are not doubled when it is recreated from the back stack.
        this.viewModel.redemptions.observe(getViewLifecycleOwner(), new ItemListObserver(redemptionsAdapter));
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
        swipeRefreshLayout.setOnRefreshListener(new ClipsRefreshListener(this));
        // This observer reads the redemptions list to choose the empty view, and it stops the
        // swipe spinner once loading ends.
        this.viewModel.loadState.observe(getViewLifecycleOwner(), new ChallengeStateObserver(this, swipeRefreshLayout, view.findViewById(R.id.empty), view.findViewById(R.id.loading)));
    }
}
