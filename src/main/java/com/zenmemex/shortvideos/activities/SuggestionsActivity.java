/*
 * Shows a paged list of suggested users to follow, each with a follow button that is hidden for
 * users already followed. The view model builds the paged list from a source factory in pages of
 * 15, and derives a load state by switching to whichever source the factory last published. The
 * activity observes both: pages go to the adapter through SuggestionsObserver, and the load state
 * goes to SuggestionsLoadingObserver, which is given the empty and loading views. The adapter
 * reuses the followers screen's view holder and compares items with a DiffCallback built from
 * UserIdExtractor.
 */
package com.zenmemex.shortvideos.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.User;
import com.zenmemex.shortvideos.fragments.FollowersFragment;

import app.feed.SuggestedUsersSource;
import app.filter.DiffCallback;
import app.filter.LoadState;
import app.listeners.FollowClickListener;
import app.listeners.StatusMapper;
import app.listeners.SuggestionsLoadingObserver;
import app.listeners.SuggestionsObserver;
import app.ui.handlers.UserIdExtractor;

/**
 * People to follow (getSuggestedUsers), each with a follow button.
 */
public class SuggestionsActivity extends AppCompatActivity {

    /**
     * Holds the list and its state in a ViewModel, so a recreated activity gets the same instance
     * instead of loading the suggestions again.
     */
    public static class SuggestionsViewModel extends ViewModel {
        public final SuggestedUsersSource.SuggestedUsersFactory factory = new SuggestedUsersSource.SuggestedUsersFactory();
        /**
         * A page size of 15 means each load asks the source for 15 users at a time.
         */
        public final LiveData<PagedList<User>> users = new LivePagedListBuilder<>(factory, 15).build();
        /**
         * switchMap follows the factory's latest source, so after an invalidation the state comes
         * from the new source rather than the discarded one.
         */
        @SuppressWarnings("unchecked")
        public final LiveData<LoadState> state = Transformations.switchMap(factory.sourceLiveData, StatusMapper.INSTANCE);
    }

    public SuggestionsViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestions);
        ImageButton close = findViewById(R.id.header_back);
        close.setImageResource(R.drawable.ic_baseline_close_24);
        close.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.header_title)).setText(R.string.suggestions_label);
        findViewById(R.id.header_more).setVisibility(View.GONE);
        // Goes through ViewModelProvider with this activity as owner, so that the instance kept
        // across configuration changes is returned.
        viewModel = new ViewModelProvider(this).get(SuggestionsViewModel.class);
        RecyclerView users = findViewById(R.id.users);
        SuggestionsAdapter adapter = new SuggestionsAdapter(this);
        users.setAdapter(adapter);
        // Both observers are tied to this activity's lifecycle, so updates stop once it is
        // destroyed.
        viewModel.users.observe(this, new SuggestionsObserver(adapter));
        viewModel.state.observe(this, new SuggestionsLoadingObserver(this, findViewById(R.id.empty), findViewById(R.id.loading)));
    }

    public static class SuggestionsAdapter extends PagedListAdapter<User, FollowersFragment.UserViewHolder> {
        public final SuggestionsActivity activity;

        @SuppressWarnings("unchecked")
        public SuggestionsAdapter(SuggestionsActivity activity) {
            // The diff callback lets PagedListAdapter update only the rows that changed when a new
            // page list arrives.
            super(new DiffCallback<>(UserIdExtractor.INSTANCE));
            this.activity = activity;
        }

        @NonNull
        @Override
        public FollowersFragment.UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FollowersFragment.UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FollowersFragment.UserViewHolder holder, int position) {
            User user = getItem(position);
            holder.bind(user);
            // Users already followed get no follow button; the visibility is set on every bind
            // because holders are recycled between users.
            holder.follow.setVisibility(user.followed ? View.GONE : View.VISIBLE);
            // A new listener is made on each bind, holding this adapter and the user now bound, so
            // a recycled row never acts on its previous user.
            holder.follow.setOnClickListener(new FollowClickListener(this, user));
        }
    }
}
