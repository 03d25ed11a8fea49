/*
 * Shows hashtag search results. The activity-wide view model supplies the search query, which is
 * read once in onCreate to build a HashtagSearchViewModel. That view model pages hashtags from a
 * HashtagRepository and derives a load state from it. onViewCreated binds the paged list to an
 * animated adapter, connects the load state to the empty and loading views, and registers
 * observers for adapter changes and later query changes. Each row shows the tag name and a compact
 * clip count, and opens the hashtag when clicked.
 */
package app.ui.handlers;

import android.os.Bundle;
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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Hashtag;

import app.feed.hashtag.HashtagRepository;
import app.filter.DiffCallback;
import app.filter.LoadState;
import app.media.TimeFormatter;

import java.util.concurrent.Executor;

import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class HashtagSearchFragment extends Fragment {
    /**
     * Shared with the hosting activity; its query LiveData is the source of the search term.
     */
    public MainActivity.ActivityViewModel mainViewModel;
    public HashtagSearchViewModel viewModel;

    /**
     * The query is fixed at construction, so one instance pages results for a single query.
     */
    public static class HashtagSearchViewModel extends ViewModel {
        public final HashtagRepository repository;
        public final LiveData<LoadState> loadState;
        public final LiveData<PagedList<Hashtag>> pagedList;

        /**
         * Lets ViewModelProvider build the view model with a query argument, which a no-argument
         * factory cannot supply.
         */
        public static class HashtagViewModelFactory implements ViewModelProvider.Factory {
            public final String query;

            public HashtagViewModelFactory(String query) {
                this.query = query;
            }

            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // modelClass is ignored: whatever class is requested, a HashtagSearchViewModel is
                // returned.
                return (T) new HashtagSearchViewModel(this.query);
            }
        }

        /**
         * Builds the paging pipeline. The repository acts as the DataSource factory, and fetches
         * run on the IO executor. With placeholders on, the first load asks for 45 items. Later
         * pages of 15 are requested once fewer than 15 loaded items remain past the visible edge.
         * The max size never drops pages.
         */
        public HashtagSearchViewModel(String query) {
            Executor executor = ArchTaskExecutor.getIOThreadExecutor();
            HashtagRepository hashtagRepository = new HashtagRepository(query);
            this.repository = hashtagRepository;
            // loadState is derived from repository.sourceLiveData through StateFieldMapper, so it changes
            // only when that state does.
            this.loadState = Transformations.switchMap(hashtagRepository.sourceLiveData, StateFieldMapper.INSTANCE);
            // The config values are 15, 15, true, 45 (15 * 3) and Integer.MAX_VALUE.
            this.pagedList = new LivePagedListBuilder<>(hashtagRepository, new PagedList.Config.Builder().setPageSize(15).setPrefetchDistance(15)
                    .setEnablePlaceholders(true).setInitialLoadSizeHint(15 * 3).setMaxSize(Integer.MAX_VALUE).build())
                    .setFetchExecutor(executor).build();
        }
    }

    /**
     * Holds the name and clip-count text views of an item_hashtag row, looked up once per holder.
     */
    public static class HashtagViewHolder extends RecyclerView.ViewHolder {
        public TextView clipsView;
        public TextView nameView;

        public HashtagViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.name);
            this.clipsView = (TextView) view.findViewById(R.id.clips);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Scoping to requireActivity() shares one ActivityViewModel instance across that
        // activity's fragments.
        MainActivity.ActivityViewModel activityViewModel = new ViewModelProvider(requireActivity()).get(MainActivity.ActivityViewModel.class);
        this.mainViewModel = activityViewModel;
        // query.getValue() is read once here and may be null; a null query is passed to the repository as
        // is.
        ViewModelProvider.Factory factory = new HashtagSearchViewModel.HashtagViewModelFactory(activityViewModel.query.getValue());
        // The factory runs only when this fragment has no HashtagSearchViewModel yet, so after a
        // configuration change the retained model keeps its original query.
        this.viewModel = new ViewModelProvider(this, factory).get(HashtagSearchViewModel.class);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the view itself.
        return layoutInflater.inflate(R.layout.fragment_search_hashtags, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The RecyclerView holds the animation wrapper, while paged lists are submitted to the
        // inner adapter.
        HashtagAdapter hashtagAdapter = new HashtagAdapter();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.hashtags);
        recyclerView.setAdapter(new SlideInBottomAnimationAdapter(hashtagAdapter));
        recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        // Using the view's lifecycle stops these observers when the view is destroyed and avoids
        // duplicates when it is recreated.
        this.viewModel.pagedList.observe(getViewLifecycleOwner(), new FeedPagingObserver(hashtagAdapter));
        View emptyView = view.findViewById(R.id.empty);
        LoadingStateObserver stateObserver = new LoadingStateObserver(this, (TextView) emptyView, view.findViewById(R.id.loading));
        this.viewModel.loadState.observe(getViewLifecycleOwner(), stateObserver);
        // The same state observer is also handed, with the load-state LiveData, to an observer of
        // adapter data changes.
        hashtagAdapter.registerAdapterDataObserver(new ListStateRefresher(this.viewModel.loadState, stateObserver));
        // Later query changes go to SearchQueryObserver; the view model itself keeps the query it
        // was built with.
        this.mainViewModel.query.observe(getViewLifecycleOwner(), new SearchQueryObserver(this));
    }

    public class HashtagAdapter extends PagedListAdapter<Hashtag, RecyclerView.ViewHolder> {
        /**
         * Captures the enclosing fragment for the per-row listeners built from this adapter.
         */
        public final HashtagSearchFragment fragment = HashtagSearchFragment.this;

        public HashtagAdapter() {
            // Rows are matched across list updates by the key that HashtagIdMapper extracts.
            super(new DiffCallback<>(HashtagIdMapper.instance));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View inflate = LayoutInflater.from(HashtagSearchFragment.this.requireContext()).inflate(R.layout.item_hashtag, viewGroup, false);
            return new HashtagViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            HashtagViewHolder hashtagViewHolder = (HashtagViewHolder) viewHolder;
            Hashtag hashtag = getItem(position);
            hashtagViewHolder.nameView.setText(hashtag.name);
            // The clip count is shortened by TimeFormatter.formatCompactCount before it fills the
            // count_clips string.
            hashtagViewHolder.clipsView.setText(HashtagSearchFragment.this.getString(R.string.count_clips, TimeFormatter.formatCompactCount(hashtag.clips)));
            // A new listener is set on every bind, so a recycled row always opens the hashtag it
            // currently shows.
            hashtagViewHolder.itemView.setOnClickListener(new HashtagOpenClickListener(this, hashtag));
        }
    }
}
