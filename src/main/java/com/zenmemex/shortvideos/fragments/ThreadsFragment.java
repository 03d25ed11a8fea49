/*
 * Lists conversations as a paged list. ThreadsViewModel builds the pages from a ThreadsFactory on
 * the IO executor and exposes a network state that follows whichever ThreadsSource is current. The
 * view binds the list to ThreadsAdapter and binds the state to the swipe, empty and loading views.
 * To reload, the code invalidates the current ThreadsSource. This happens on resume when the
 * activity flag needsRefresh is set, and on every IdHolder event received while the fragment is
 * started.
 */
package com.zenmemex.shortvideos.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;

import app.feed.ThreadsSource;
import app.filter.DiffCallback;
import app.filter.LoadState;
import app.ui.handlers.NetworkStateMapper;
import app.ui.handlers.NetworkStateObserver;
import app.ui.handlers.ThreadClickListener;
import app.ui.handlers.ThreadKeyExtractor;
import app.ui.handlers.ThreadListObserver;
import app.ui.handlers.ThreadsRefreshListener;
import app.values.IdHolder;

import java.util.concurrent.Executor;

import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThreadsFragment extends Fragment {
    /**
     * Shared with the activity; its needsRefresh flag asks this screen to reload on the next
     * resume.
     */
    public MainActivity.ActivityViewModel activityViewModel;
    /**
     * Fragment-scoped, so the paged list and its source survive view recreation.
     */
    public ThreadsViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_threads, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewModel = new ViewModelProvider(this).get(ThreadsViewModel.class);
        this.activityViewModel = new ViewModelProvider(requireActivity()).get(MainActivity.ActivityViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final View headerBack = view.findViewById(R.id.header_back);
        // INVISIBLE keeps the button's space, so the header keeps its layout while nothing is
        // tappable.
        headerBack.setVisibility(View.INVISIBLE);
        final TextView headerTitle = view.findViewById(R.id.header_title);
        headerTitle.setText(R.string.conversations_label);
        view.findViewById(R.id.header_more).setVisibility(View.INVISIBLE);
        final ThreadsFragment.ThreadsAdapter adapter = new ThreadsFragment.ThreadsAdapter();
        final RecyclerView threads = view.findViewById(R.id.threads);
        // The wrapper only animates items; the paged list is submitted to the inner adapter by
        // ThreadListObserver.
        threads.setAdapter(new SlideInBottomAnimationAdapter(adapter));
        OverScrollDecoratorHelper.setUpOverScroll(threads, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        final SwipeRefreshLayout swipeToRefresh = view.findViewById(R.id.swipe);
        swipeToRefresh.setOnRefreshListener(new ThreadsRefreshListener(this));
        final View emptyState = view.findViewById(R.id.empty);
        final View loadingState = view.findViewById(R.id.loading);
        // Observing with the view's lifecycle removes these observers in onDestroyView, so a
        // recreated view does not stack duplicates.
        this.viewModel.threadList.observe(this.getViewLifecycleOwner(), new ThreadListObserver(adapter));
        this.viewModel.networkState.observe(this.getViewLifecycleOwner(), new NetworkStateObserver(
                this,
                swipeToRefresh,
                emptyState,
                loadingState
        ));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so events arrive only while the fragment is
        // visible; the @Subscribe method below satisfies EventBus's registration check.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first, so one request causes exactly one reload.
        if (this.activityViewModel.needsRefresh) {
            this.activityViewModel.needsRefresh = false;
            // Null until the factory has created a source; then there is nothing to invalidate.
            final ThreadsSource threadsSource = this.viewModel.dataSourceFactory.sourceLiveData.getValue();
            if (threadsSource != null) threadsSource.invalidate();
        }
    }

    /**
     * Delivered on the main thread. The event's content is not read, so any posted IdHolder
     * reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final IdHolder event) {
        final ThreadsSource threadsSource = this.viewModel.dataSourceFactory.sourceLiveData.getValue();
        if (threadsSource != null) {
            threadsSource.invalidate();
        }
    }

    /**
     * Invalidating the current source makes the builder ask the factory for a new one, which
     * updates both threadList and networkState.
     */
    public static class ThreadsViewModel extends ViewModel {
        public final LiveData<PagedList<com.zenmemex.shortvideos.data.models.Thread>> threadList;
        public final LiveData<LoadState> networkState;
        public final ThreadsSource.ThreadsFactory dataSourceFactory;

        public ThreadsViewModel() {
            super();
            final Executor executor = ArchTaskExecutor.getIOThreadExecutor();
            // Pages of 15 items, fetched when within 15 items of an edge, with a first load of 45
            // (three pages). Placeholders let the list size count items not yet loaded. A max size
            // of Integer.MAX_VALUE means loaded pages are never dropped.
            final PagedList.Config config = new PagedList.Config.Builder()
                    .setPageSize(15)
                    .setPrefetchDistance(15)
                    .setEnablePlaceholders(true)
                    .setInitialLoadSizeHint(15 * 3)
                    .setMaxSize(Integer.MAX_VALUE)
                    .build();
            this.dataSourceFactory = new ThreadsSource.ThreadsFactory();
            // switchMap re-subscribes whenever the factory publishes a new source, so the state
            // always reflects the latest source, via NetworkStateMapper.
            this.networkState = Transformations.switchMap(
                    this.dataSourceFactory.sourceLiveData,
                    NetworkStateMapper.INSTANCE
            );
            // Loads run on the IO executor; results are still delivered through LiveData to
            // main-thread observers.
            this.threadList = new LivePagedListBuilder<>(this.dataSourceFactory, config)
                    .setFetchExecutor(executor)
                    .build();
        }
    }

    /**
     * Inner, not static, because binding uses the enclosing fragment's requireContext;
     * DiffCallback compares threads by the key ThreadKeyExtractor gives.
     */
    public class ThreadsAdapter extends PagedListAdapter<com.zenmemex.shortvideos.data.models.Thread, ThreadViewHolder> {
        public ThreadsAdapter() {
            super(new DiffCallback<>(ThreadKeyExtractor.INSTANCE));
        }

        @Override
        public ThreadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View itemView = LayoutInflater.from(requireContext()).inflate(R.layout.item_thread, parent, false);
            return new ThreadViewHolder(itemView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(ThreadViewHolder holder, int position) {
            // thread.user is read without a null check, so every thread must carry a user.
            final com.zenmemex.shortvideos.data.models.Thread thread = getItem(position);
            // An empty or null photo shows the placeholder drawable instead of a network load.
            if (TextUtils.isEmpty(thread.user.photo)) {
                holder.avatar.setActualImageResource(R.drawable.photo_placeholder);
            } else {
                holder.avatar.setImageURI(thread.user.photo);
            }
            // The char '@' joined with the username gives a String such as "@name".
            holder.usernameView.setText('@' + thread.user.username);
            holder.verifiedBadge.setVisibility(thread.user.verified ? View.VISIBLE : View.GONE);
            // A thread without a latest message hides both the message and the time, and the else
            // branch makes them visible again, since holders are reused.
            if (thread.latest == null) {
                holder.messageView.setVisibility(View.GONE);
                holder.timeView.setVisibility(View.GONE);
            } else {
                holder.messageView.setText(thread.latest.body);
                holder.messageView.setVisibility(View.VISIBLE);
                // With the preposition flag true, the text reads "at" plus a time for today and
                // "on" plus a date otherwise.
                holder.timeView.setText(DateUtils.getRelativeTimeSpanString(
                        requireContext(), thread.latest.createdAt.getTime(), true
                ));
                holder.timeView.setVisibility(View.VISIBLE);
            }
            // A fresh listener per bind holds the thread now at this position, so recycled rows
            // never open a previous thread.
            holder.itemView.setOnClickListener(new ThreadClickListener(this, thread));
        }
    }

    /**
     * Looks up each child view once per item view so binding does no repeated findViewById calls.
     */
    public static class ThreadViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView avatar;
        public TextView usernameView;
        public View verifiedBadge;
        public TextView messageView;
        public TextView timeView;

        public ThreadViewHolder(final View itemView) {
            super(itemView);
            this.avatar = itemView.findViewById(R.id.photo);
            this.usernameView = itemView.findViewById(R.id.username);
            this.verifiedBadge = itemView.findViewById(R.id.verified);
            this.messageView = itemView.findViewById(R.id.message);
            this.timeView = itemView.findViewById(R.id.when);
        }
    }
}
