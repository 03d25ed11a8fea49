package app.ui.handlers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Hashtag;

import app.feed.hashtag.HashtagRepository;
import app.filter.DiffCallback;
import app.filter.LoadState;
import app.media.TimeFormatter;

import java.util.concurrent.Executor;

/**
 * Lists hashtags for the activity's search query, paged into a RecyclerView, with separate empty
 * and loading views.
 */
public class HashtagSearchFragment extends Fragment {
    public static final int DEFAULT_COUNT = 0;

    public MainActivity.ActivityViewModel mainViewModel;
    public HashtagSearchViewModel viewModel;

    /**
     * Holds one HashtagRepository built for one query; the query cannot change afterwards.
     */
    public static class HashtagSearchViewModel extends d.r.d0 {
        public final HashtagRepository repository;
        public final LiveData<LoadState> loadState;
        public final LiveData<d.y.j_2<Hashtag>> pagedList;

        /**
         * The factory supplies the query, because the view model has no no-argument constructor.
         */
        public static class HashtagViewModelFactory implements d.r.e0.b {
            public final String query;

            public HashtagViewModelFactory(String str) {
                this.query = str;
            }

            @Override
            public <T extends d.r.d0> T create(Class<T> cls) {
                // Returns a HashtagSearchViewModel whatever class is requested. The only caller
                // here asks for exactly that class.
                return (T) new HashtagSearchViewModel(this.query);
            }
        }

        public HashtagSearchViewModel(String str) {
            Executor executor = d.c.a.a.a.e;
            HashtagRepository hashtagRepository = new HashtagRepository(str);
            this.repository = hashtagRepository;
            // loadState is derived from repository.state through StateFieldMapper, so it changes
            // only when that state does.
            this.loadState = d.j.b.f_2.s0(hashtagRepository.state, StateFieldMapper.INSTANCE);
            // The config values are 15, 15, true, 45 (15 * 3) and Integer.MAX_VALUE. The same
            // executor fills both executor slots.
            this.pagedList = new d.y.g_2(executor, null, hashtagRepository, new d.y.j_2.b(15, 15, true, 15 * 3, Integer.MAX_VALUE), d.c.a.a.a.d_4, executor).b;
        }
    }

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
        // This view model is scoped to the activity and shared with it; it holds the search query.
        MainActivity.ActivityViewModel activityViewModel = (MainActivity.ActivityViewModel) new d.r.e0(requireActivity()).a(MainActivity.ActivityViewModel.class);
        this.mainViewModel = activityViewModel;
        // query.d() is read once here and may be null; a null query is passed to the repository as
        // is.
        d.r.e0.b factory = new HashtagSearchViewModel.HashtagViewModelFactory(activityViewModel.query.d());
        d.r.f0 viewModelStore = getViewModelStore();
        // getCanonicalName() is null for local and anonymous classes, so those cannot get a key.
        String canonicalName = HashtagSearchViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key has the default ViewModelProvider form, so a model stored earlier for this class
        // is found again.
        String key = f.b.c.a.a.A("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        d.r.d0 model = viewModelStore.a.get(key);
        // A reused model keeps the query it was built with; the factory's current query is not
        // applied to it.
        if (HashtagSearchViewModel.class.isInstance(model)) {
            if (factory instanceof d.r.e0.e_2) {
                ((d.r.e0.e_2) factory).a(model);
            }
        } else {
            model = factory instanceof d.r.e0.c_2 ? ((d.r.e0.c_2) factory).b(key, HashtagSearchViewModel.class) : factory.create(HashtagSearchViewModel.class);
            // A model displaced under the same key gets onCleared() so it can release what it
            // holds.
            d.r.d0 previous = viewModelStore.a.put(key, model);
            if (previous != null) {
                previous.onCleared();
            }
        }
        this.viewModel = (HashtagSearchViewModel) model;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return layoutInflater.inflate(R.layout.fragment_search_hashtags, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        HashtagAdapter hashtagAdapter = new HashtagAdapter();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.hashtags);
        recyclerView.setAdapter(new j.b.a.a.c_2(hashtagAdapter));
        recyclerView.addItemDecoration(new d.b0.b.i_2(requireContext(), 1));
        h.b.a.h.a.G(recyclerView, 0);
        // Observers are tied to the view lifecycle, so they stop on view destruction and are not
        // doubled when the view is recreated.
        this.viewModel.pagedList.observe(getViewLifecycleOwner(), new FeedPagingObserver(hashtagAdapter));
        View findViewById = view.findViewById(R.id.empty);
        this.viewModel.loadState.observe(getViewLifecycleOwner(), new LoadingStateObserver(this, (TextView) findViewById, view.findViewById(R.id.loading)));
        this.mainViewModel.query.f(getViewLifecycleOwner(), new SearchQueryObserver(this));
    }

    public class HashtagAdapter extends d.y.k_2 {
        public HashtagAdapter() {
            super(new DiffCallback<>(HashtagIdMapper.instance));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            View inflate = LayoutInflater.from(HashtagSearchFragment.this.requireContext()).inflate(R.layout.item_hashtag, viewGroup, false);
            return new HashtagViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            HashtagViewHolder hashtagViewHolder = (HashtagViewHolder) viewHolder;
            // a_4 is the paging differ inherited from the adapter base class
            Hashtag hashtag = (Hashtag) a_4.a(i);
            hashtagViewHolder.nameView.setText(hashtag.name);
            hashtagViewHolder.clipsView.setText(HashtagSearchFragment.this.getString(R.string.count_clips, TimeFormatter.formatCompactCount(hashtag.clips)));
            // A new listener is set on every bind, so a recycled row opens its current hashtag,
            // not an earlier one.
            hashtagViewHolder.itemView.setOnClickListener(new HashtagOpenClickListener(this, hashtag));
        }
    }
}
