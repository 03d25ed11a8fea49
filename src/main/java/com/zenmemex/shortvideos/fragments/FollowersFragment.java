/*
 * Lists one user's followers, or the users they follow, as a paged list of rows. onCreate gets a
 * fragment-scoped view model and starts loading with the "user" id and the "following" flag from
 * the arguments. onViewCreated then builds the header and the list and observes the model's page
 * list and load state, so load must run before the view is created. The model builds its pages
 * once from a FollowersSource factory and derives the load state from whichever source the factory
 * currently holds. Row taps, follow taps, the back button and the empty and loading views are
 * handled by listener and observer classes that receive the fragment or the adapter.
 */
package com.zenmemex.shortvideos.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.User;

import app.feed.FollowersSource;
import app.filter.DiffCallback;
import app.filter.LoadState;
import app.ui.handlers.FollowerFollowClickListener;
import app.ui.handlers.FollowersBackClickListener;
import app.ui.handlers.FollowersEmptyStateObserver;
import app.ui.handlers.FollowersItemClickListener;
import app.ui.handlers.FollowersListObserver;
import app.ui.handlers.ProfileFieldMapper;
import app.ui.handlers.UserIdExtractor;

/**
 * The users following a profile's user (argument "following" false) or followed by them (true),
 * opened from the counts on the profile.
 */
public class FollowersFragment extends Fragment {

    public FollowersViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) scopes the model to this fragment, so it survives a
        // configuration change and the load call below does nothing the second time.
        viewModel = new ViewModelProvider(this).get(FollowersViewModel.class);
        viewModel.load(requireArguments().getInt("user"), requireArguments().getBoolean("following"));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_followers, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.header_back).setOnClickListener(new FollowersBackClickListener(this));
        ((TextView) view.findViewById(R.id.header_title)).setText(
                requireArguments().getBoolean("following") ? R.string.following_label : R.string.followers_label);
        view.findViewById(R.id.header_more).setVisibility(View.GONE);
        RecyclerView users = view.findViewById(R.id.users);
        users.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        FollowersAdapter adapter = new FollowersAdapter(this);
        users.setAdapter(adapter);
        // Both observers use the view lifecycle, so a recreated view registers fresh ones and the
        // old ones are removed when the previous view is destroyed.
        viewModel.followers.observe(getViewLifecycleOwner(), new FollowersListObserver(adapter));
        viewModel.state.observe(getViewLifecycleOwner(),
                new FollowersEmptyStateObserver(this, view.findViewById(R.id.empty), view.findViewById(R.id.loading)));
    }

    /** One row per user: photo, names, and a follow button for users not yet followed. */
    public static class FollowersAdapter extends PagedListAdapter<User, UserViewHolder> {
        /**
         * Passed on to each row's listeners together with the row's user.
         */
        public final FollowersFragment fragment;

        @SuppressWarnings("unchecked")
        public FollowersAdapter(FollowersFragment fragment) {
            // Rows are compared through UserIdExtractor when a new page list replaces the old one.
            // The unchecked warning comes from constructing the generic callback.
            super(new DiffCallback<>(UserIdExtractor.INSTANCE));
            this.fragment = fragment;
        }

        @NonNull
        @Override
        public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
            User user = getItem(position);
            holder.bind(user);
            // Hidden on the signed-in user's own row and for users already followed. It is set on
            // every bind because holders are recycled and must not keep the previous row's
            // visibility.
            holder.follow.setVisibility(user.me || user.followed ? View.GONE : View.VISIBLE);
            // New listeners are created on each bind so that a recycled holder never acts on the
            // user it showed before.
            holder.follow.setOnClickListener(new FollowerFollowClickListener(this, user));
            holder.itemView.setOnClickListener(new FollowersItemClickListener(this, user));
        }
    }

    /** The views of item_user; also used by the suggestions list. */
    public static class UserViewHolder extends RecyclerView.ViewHolder {
        public final SimpleDraweeView photo;
        public final TextView name;
        public final TextView username;
        public final View follow;

        public UserViewHolder(@NonNull View root) {
            super(root);
            photo = root.findViewById(R.id.photo);
            name = root.findViewById(R.id.name);
            username = root.findViewById(R.id.username);
            follow = root.findViewById(R.id.follow);
        }

        public void bind(User user) {
            if (TextUtils.isEmpty(user.photo)) {
                // TextUtils.isEmpty is true for both null and "", so either case falls back to the
                // placeholder drawable.
                photo.setActualImageResource(R.drawable.photo_placeholder);
            } else {
                photo.setImageURI(user.photo);
            }
            name.setText(user.name);
            // A username "abc" shows as "@abc".
            username.setText("@" + user.username);
        }
    }

    public static class FollowersViewModel extends ViewModel {
        /**
         * Both stay null until load runs.
         */
        public LiveData<PagedList<User>> followers;
        public LiveData<LoadState> state;

        /** Builds the list once; later calls (a new view) keep it. */
        public void load(int userId, boolean following) {
            // Only the first call builds anything. Later calls, even with a different user or
            // flag, keep the existing list.
            if (followers == null) {
                FollowersSource.Factory factory = new FollowersSource.Factory(userId, following);
                // Pages of 15 users.
                followers = new LivePagedListBuilder<>(factory, 15).build();
                // switchMap follows the factory's current source, so when the source is replaced
                // the state comes from the new one, through ProfileFieldMapper.
                state = Transformations.switchMap(factory.sourceLiveData, ProfileFieldMapper.INSTANCE);
            }
        }
    }
}
