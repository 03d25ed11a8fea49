/*
 * Shows the signed-in user's notifications as a paged, pull-to-refresh list, under a header whose
 * extra button opens the conversations. onCreate gets a fragment-scoped model that builds the
 * pages from a NotificationsViewModel factory and derives a load state from the factory's current
 * source. onViewCreated sets up the header, attaches the adapter, wires swipe refresh and observes
 * both LiveData fields. Each row loads the sender's photo and text and gets click listeners built
 * from its notification. A banner ad loads only when findAdvertisement returns one for
 * ("notifications", "banner").
 */
package com.zenmemex.shortvideos.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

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
import com.zenmemex.shortvideos.data.models.Advertisement;
import app.ads.BannerAd;
import app.ui.handlers.NotificationsBannerAttacher;
import common.util.KeyboardHelper;
import com.zenmemex.shortvideos.data.models.Notification;

import app.feed.NotificationsViewModel;
import app.filter.DiffCallback;
import app.filter.LoadState;
import app.ui.handlers.FieldExtractor;
import app.ui.handlers.NotificationClickListener;
import app.ui.handlers.NotificationIdSelector;
import app.ui.handlers.NotificationUserClickListener;
import app.ui.handlers.NotificationsObserver;
import app.ui.handlers.NotificationListObserver;
import app.ui.handlers.NotificationsRefreshListener;
import app.ui.handlers.ThreadsClickListener;

/**
 * The signed-in user's notifications (bottom bar tab, action_show_notifications): who followed,
 * liked, commented or wrote. A row opens its clip, or its user when it has none; the header button
 * opens the conversations.
 */
public class NotificationsFragment extends Fragment {

    /**
     * Created in onCreate and kept across views by ViewModelProvider.
     */
    public NotificationsModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment-scoped, so a recreated view reuses the same page list instead of loading again.
        viewModel = new ViewModelProvider(this).get(NotificationsModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notifications, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A bottom bar tab: no way back, the threads button instead of the menu.
        view.findViewById(R.id.header_back).setVisibility(View.INVISIBLE);
        ((TextView) view.findViewById(R.id.header_title)).setText(R.string.notifications_label);
        view.findViewById(R.id.header_more).setVisibility(View.GONE);
        // The header's extra slot is made visible and turned into the conversations button.
        ImageButton threads = view.findViewById(R.id.header_extra);
        threads.setImageResource(R.drawable.ic_chat);
        threads.setContentDescription(getString(R.string.conversations_label));
        threads.setVisibility(View.VISIBLE);
        threads.setOnClickListener(new ThreadsClickListener(this));
        NotificationAdapter adapter = new NotificationAdapter();
        RecyclerView notifications = view.findViewById(R.id.notification_list);
        notifications.setAdapter(adapter);
        SwipeRefreshLayout swipe = view.findViewById(R.id.swipe);
        // The refresh listener gets the fragment, and the state observer below also gets this
        // swipe layout.
        swipe.setOnRefreshListener(new NotificationsRefreshListener(this));
        viewModel.notifications.observe(getViewLifecycleOwner(), new NotificationListObserver(adapter));
        // One observer drives the swipe layout, the empty view and the loading view from the load
        // state.
        viewModel.state.observe(getViewLifecycleOwner(), new NotificationsObserver(this, swipe,
                view.findViewById(R.id.empty), view.findViewById(R.id.loading)));
        // Null means there is no ad for this slot, and the screen then shows no banner.
        Advertisement banner = KeyboardHelper.findAdvertisement("notifications", "banner");
        if (banner != null) {
            // The attacher gets the root view, where the loaded ad is placed.
            new BannerAd(banner).load(requireContext(), new NotificationsBannerAttacher(view));
        }
    }

    public static class NotificationsModel extends ViewModel {
        public final NotificationsViewModel.Factory factory = new NotificationsViewModel.Factory();
        public final LiveData<PagedList<Notification>> notifications =
                new LivePagedListBuilder<>(factory, 15).build();
        /**
         * switchMap follows the factory's current source, so whenever the factory publishes a new
         * source the state moves to it, through FieldExtractor.
         */
        public final LiveData<LoadState> state = Transformations.switchMap(factory.source, FieldExtractor.INSTANCE);
    }

    public class NotificationAdapter extends PagedListAdapter<Notification, NotificationHolder> {
        /**
         * Exposed so that listeners given this adapter can reach the fragment.
         */
        public final NotificationsFragment fragment = NotificationsFragment.this;

        public NotificationAdapter() {
            // Rows are compared through NotificationIdSelector.
            super(new DiffCallback<>(NotificationIdSelector.INSTANCE));
        }

        @Override
        public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NotificationHolder(LayoutInflater.from(requireContext()).inflate(R.layout.item_notification, parent, false));
        }

        @Override
        public void onBindViewHolder(NotificationHolder holder, int position) {
            Notification notification = getItem(position);
            // A null or empty photo URL shows the placeholder.
            if (TextUtils.isEmpty(notification.user.photo)) {
                holder.photo.setActualImageResource(R.drawable.photo_placeholder);
            } else {
                holder.photo.setImageURI(notification.user.photo);
            }
            holder.content.setText(notification.content);
            // One listener is shared by the photo and, on rows without a clip, by the whole row.
            View.OnClickListener openUser = new NotificationUserClickListener(this, notification);
            // The photo always opens the user, even on rows where tapping the rest of the row
            // opens the clip.
            holder.photo.setOnClickListener(openUser);
            // Follows and messages have no clip: their row opens the user.
            holder.itemView.setOnClickListener(notification.clip != null ? new NotificationClickListener(this, notification) : openUser);
        }
    }

    public static class NotificationHolder extends RecyclerView.ViewHolder {
        public final SimpleDraweeView photo;
        public final TextView content;

        public NotificationHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.photo);
            content = itemView.findViewById(R.id.content);
        }
    }
}
