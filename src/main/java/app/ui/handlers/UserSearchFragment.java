/*
 * Shows paged user search results tied to the activity-wide query. The fragment's own view model
 * supplies the pages and the load state. The query LiveData in MainActivity's ActivityViewModel is
 * observed by StringObserver, which is given this fragment's view model. The load state drives the
 * empty and loading views through UserSearchStateObserver, which ListStateRefresher runs again
 * whenever rows are inserted or removed. Each row shows photo, name and @username, and a tap goes
 * to SearchUserClickListener.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.User;

import app.filter.DiffCallback;

/**
 * The users tab of the search screen: users matching the activity's search query; a tap opens the
 * profile.
 */
public class UserSearchFragment extends Fragment {
    public UserSearchViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so results survive configuration changes but are not shared
        // with other fragments.
        viewModel = new ViewModelProvider(this).get(UserSearchViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_users, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UserAdapter adapter = new UserAdapter();
        RecyclerView users = view.findViewById(R.id.users);
        users.setAdapter(adapter);
        viewModel.items.observe(getViewLifecycleOwner(), new LiveDataObserver(adapter));
        UserSearchStateObserver stateObserver = new UserSearchStateObserver(this, view.findViewById(R.id.empty), view.findViewById(R.id.loading));
        viewModel.loadState.observe(getViewLifecycleOwner(), stateObserver);
        // A state can arrive before its rows, so re-running the same observer on row changes keeps
        // the empty view from staying over results.
        adapter.registerAdapterDataObserver(new ListStateRefresher(viewModel.loadState, stateObserver));
        // Obtained from the activity, so it is the instance shared by every fragment of that
        // activity that asks for it. The query observer is added last, after the list and state
        // observers exist.
        MainActivity.ActivityViewModel session = new ViewModelProvider(requireActivity()).get(MainActivity.ActivityViewModel.class);
        session.query.observe(getViewLifecycleOwner(), new StringObserver(viewModel));
    }

    public static class SearchResultHolder extends RecyclerView.ViewHolder {
        /** The fragment showing the row. */
        public final UserSearchFragment fragment;
        public final SimpleDraweeView photo;
        public final TextView name;
        public final TextView username;

        public SearchResultHolder(UserSearchFragment fragment, View view) {
            super(view);
            this.fragment = fragment;
            photo = view.findViewById(R.id.photo);
            name = view.findViewById(R.id.name);
            username = view.findViewById(R.id.username);
        }
    }

    public class UserAdapter extends PagedListAdapter<User, SearchResultHolder> {
        public UserAdapter() {
            // Search results are matched by the key from SearchUserKeyExtractor.instance when
            // pages are diffed.
            super(new DiffCallback<>(SearchUserKeyExtractor.instance));
        }

        @NonNull
        @Override
        public SearchResultHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(requireContext()).inflate(R.layout.item_search_user, parent, false);
            return new SearchResultHolder(UserSearchFragment.this, view);
        }

        @Override
        public void onBindViewHolder(@NonNull SearchResultHolder holder, int position) {
            User user = getItem(position);
            holder.photo.setImageURI(user.photo);
            holder.name.setText(user.name);
            // For example, username bob shows as @bob.
            holder.username.setText("@" + user.username);
            // A new listener is set on each bind, so a recycled row opens the user it currently
            // shows.
            holder.itemView.setOnClickListener(new SearchUserClickListener(holder, user));
        }
    }
}
