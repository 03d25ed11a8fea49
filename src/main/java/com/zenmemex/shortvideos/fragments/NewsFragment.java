/*
 * Shows a paged news feed with a horizontal row of section chips that filter it, plus optional
 * banner, interstitial and native ads configured for the "news" placement. onCreate looks up the
 * ads and builds a NewsViewModel whose page size comes from the native ad's interval, so it must
 * run before onViewCreated, which reads viewModel. Articles and sections flow from their
 * data-source factories through LivePagedListBuilder into two PagedListAdapters. Checking a chip
 * edits selectedSections, whose observer pushes the ids into the article source and invalidates
 * it. Taps on an article go through openArticle, which counts clicks in the view model to
 * interleave interstitials.
 */
package com.zenmemex.shortvideos.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.chip.Chip;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Advertisement;
import com.zenmemex.shortvideos.data.models.Article;
import com.zenmemex.shortvideos.data.models.ArticleSection;

import app.ads.BannerAd;
import app.ui.handlers.BannerAdListener;
import app.feed.ArticleDataSource;
import app.feed.SectionDataSource;
import app.filter.DiffCallback;
import app.filter.LoadState;
import app.listeners.ValueExtractor;
import app.ui.handlers.ListStateRefresher;
import app.ui.handlers.NewsStateObserver;
import app.video.core.ads.InterstitialAd;
import app.video.core.ads.nativeads.NativeAd;
import common.util.KeyboardHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class NewsFragment extends Fragment {
    public NewsViewModel viewModel;
    /**
     * Each ad field stays null when findAdvertisement returns nothing for its kind; nativeAd is
     * also null when createNativeAd returns null.
     */
    public NativeAd nativeAd;
    public BannerAd bannerAd;
    public InterstitialAd interstitialAd;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The back arrow defers to the activity's back handling; the unused menu button is
        // INVISIBLE, so it still takes its space in the layout.
        view.findViewById(R.id.header_back).setOnClickListener(v -> requireActivity().onBackPressed());
        ((TextView) view.findViewById(R.id.header_title)).setText(R.string.news_label);
        view.findViewById(R.id.header_more).setVisibility(View.INVISIBLE);

        RecyclerView articles = view.findViewById(R.id.articles);
        ArticleAdapter adapter = new ArticleAdapter();
        // The animation adapter wraps the PagedListAdapter, while submitList goes to the inner
        // adapter directly.
        articles.setAdapter(new SlideInBottomAnimationAdapter(adapter));
        viewModel.articles.observe(getViewLifecycleOwner(), adapter::submitList);
        SwipeRefreshLayout swipeRefresh = view.findViewById(R.id.swipe);
        // Pull-to-refresh and section changes both end in invalidate on the article factory;
        // swipeRefresh is handed to NewsStateObserver below, which receives the resulting load
        // states.
        swipeRefresh.setOnRefreshListener(() -> viewModel.articleSource.invalidate());
        View emptyScreen = view.findViewById(R.id.empty);
        View loadingScreen = view.findViewById(R.id.loading);
        // The loading screen follows the LOADING state; the empty screen shows after a load that
        // left the list empty.
        NewsStateObserver stateObserver = new NewsStateObserver(this, swipeRefresh, emptyScreen, loadingScreen);
        viewModel.loadingState.observe(getViewLifecycleOwner(), stateObserver);
        // Registering the same observer with the adapter lets changes in the adapter's items, and
        // not only new load states, reach it.
        adapter.registerAdapterDataObserver(new ListStateRefresher(viewModel.loadingState, stateObserver));

        RecyclerView sections = view.findViewById(R.id.sections);
        // Sections scroll sideways with an overscroll bounce, and their LiveData feeds
        // sectionAdapter the same way articles feed adapter.
        sections.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        SectionAdapter sectionAdapter = new SectionAdapter();
        sections.setAdapter(new ScaleInAnimationAdapter(sectionAdapter));
        OverScrollDecoratorHelper.setUpOverScroll(sections, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
        viewModel.sections.observe(getViewLifecycleOwner(), sectionAdapter::submitList);
        // LiveData hands a new observer its current value, and selectedSections starts as an empty
        // list, so this also runs on every view creation: the click count restarts at 0 and the
        // article source is invalidated with an empty selection.
        viewModel.selectedSections.observe(getViewLifecycleOwner(), sectionIds -> {
            viewModel.clickCount = 0;
            viewModel.articleSource.setSections(sectionIds);
            viewModel.articleSource.invalidate();
        });

        // The banner loads only when one was configured in onCreate, and it is loaded again each
        // time the view is recreated.
        if (bannerAd != null) {
            bannerAd.load(requireContext(), new BannerAdListener(view));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Advertisements are looked up by placement "news" and kind; a missing one leaves its
        // field null and turns that ad off.
        Advertisement banner = KeyboardHelper.findAdvertisement("news", "banner");
        if (banner != null) {
            bannerAd = new BannerAd(banner);
        }
        Advertisement interstitial = KeyboardHelper.findAdvertisement("news", "interstitial");
        if (interstitial != null) {
            interstitialAd = new InterstitialAd(interstitial);
            // The interstitial starts loading here, so it can be ready by the time openArticle
            // asks for its show action.
            interstitialAd.load(requireActivity());
        }
        // Default article page size; with a native ad it becomes the ad's interval, e.g. an
        // interval of 8 gives pages of 8 and a first load of 24, while an interval below 1 makes
        // the NewsViewModel constructor throw.
        int pageSize = 15;
        Advertisement nativeAdvertisement = KeyboardHelper.findAdvertisement("news", "native");
        if (nativeAdvertisement != null) {
            nativeAd = KeyboardHelper.createNativeAd(requireContext(), nativeAdvertisement, 5);
            if (nativeAd != null) {
                pageSize = nativeAd.advertisement.getInterval();
            }
        }
        NewsViewModel.NewsViewModelFactory factory = new NewsViewModel.NewsViewModelFactory(nativeAd != null, pageSize);
        // ViewModelProvider calls the factory only when the fragment's store holds no
        // NewsViewModel yet; later onCreate calls on the same store get the existing model with
        // its original page size and ad flag.
        viewModel = new ViewModelProvider(getViewModelStore(), factory).get(NewsViewModel.class);
    }

    /**
     * Requires the host activity to be MainActivity, since the article path casts to it to open
     * the link.
     */
    public static void openArticle(@NonNull NewsFragment fragment, Article article) {
        // every time the click count reaches the ad interval, an interstitial is shown instead of the article
        boolean interstitial = false;
        if (fragment.interstitialAd != null) {
            // Trace with interval 3: the first three clicks see counts 0, 1, 2 and open articles;
            // the fourth sees 3, shows the ad and leaves the count at 1; after that every third
            // click is an ad.
            if (fragment.viewModel.clickCount >= fragment.interstitialAd.advertisement.getInterval()) {
                fragment.viewModel.clickCount = 0;
                interstitial = true;
            }
            // Incremented after the reset, so the click that shows an ad counts as the first of
            // the next cycle; with interval 0 every click shows the ad.
            fragment.viewModel.clickCount++;
        }
        if (interstitial) {
            // When the ad shows, the tapped article is not opened, and a null show action makes
            // the click do nothing.
            Runnable action = fragment.interstitialAd.getShowAction(fragment.requireActivity());
            if (action != null) {
                action.run();
            }
        } else {
            ((MainActivity) fragment.requireActivity()).openLink(article.link, article.title, true);
        }
    }

    /**
     * Holds both paged streams, the factories that feed them, the chip selection and the click
     * counter, so they outlive view recreation for as long as the fragment's ViewModelStore keeps
     * the model.
     */
    public static class NewsViewModel extends ViewModel {
        public final LiveData<LoadState> loadingState;
        public final LiveData<PagedList<Article>> articles;
        public final LiveData<PagedList<ArticleSection>> sections;
        public final ArticleDataSource.ArticleDataSourceFactory articleSource;
        public final SectionDataSource.SectionDataSourceFactory sectionSource;
        /**
         * Starts as an empty list rather than null, so observers get a value at once;
         * SectionAdapter edits this same list and sets it back.
         */
        public final MutableLiveData<List<Integer>> selectedSections = new MutableLiveData<>(new ArrayList<>());
        public int clickCount = 0;

        public NewsViewModel(boolean hasNativeAd, int pageSize) {
            super();
            // Both paged lists fetch their pages on the shared IO executor, off the main thread.
            Executor ioThreadExecutor = ArchTaskExecutor.getIOThreadExecutor();

            if (pageSize < 1) {
                throw new IllegalArgumentException("Page size must be a positive number");
            }
            // Articles: page size and prefetch distance both equal pageSize and the first load
            // asks for three pages, e.g. 15 gives 45 items; placeholders are on, and a maxSize of
            // MAX_VALUE keeps every loaded page in memory.
            PagedList.Config config = new PagedList.Config.Builder().setPageSize(pageSize).setPrefetchDistance(pageSize)
                    .setEnablePlaceholders(true).setInitialLoadSizeHint(pageSize * 3).setMaxSize(Integer.MAX_VALUE).build();
            articleSource = new ArticleDataSource.ArticleDataSourceFactory(null, hasNativeAd, pageSize);
            // switchMap follows the LiveData that ValueExtractor gives for the latest value of
            // sourceLiveData and drops the one before, so loadingState tracks the newest source.
            loadingState = Transformations.switchMap(articleSource.sourceLiveData, ValueExtractor.INSTANCE);
            articles = new LivePagedListBuilder<>(articleSource, config).setFetchExecutor(ioThreadExecutor).build();

            // Sections use a fixed page size of 100 and a first load of 300, independent of the ad
            // interval.
            config = new PagedList.Config.Builder().setPageSize(100).setPrefetchDistance(100)
                    .setEnablePlaceholders(true).setInitialLoadSizeHint(100 * 3).setMaxSize(Integer.MAX_VALUE).build();
            sectionSource = new SectionDataSource.SectionDataSourceFactory();
            sections = new LivePagedListBuilder<>(sectionSource, config).setFetchExecutor(ioThreadExecutor).build();
        }

        /**
         * Carries the flag and page size computed in onCreate into the NewsViewModel constructor,
         * which takes arguments the default factory cannot supply.
         */
        public static class NewsViewModelFactory implements ViewModelProvider.Factory {
            public final boolean hasNativeAd;
            public final int pageSize;

            public NewsViewModelFactory(boolean hasNativeAd, int pageSize) {
                super();
                this.hasNativeAd = hasNativeAd;
                this.pageSize = pageSize;
            }

            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> cls) {
                // The requested class is not checked: this factory produces only NewsViewModel,
                // through an unchecked cast.
                return (T) new NewsViewModel(hasNativeAd, pageSize);
            }
        }
    }

    /**
     * Holds the slot that a native ad view is inserted into, plus the error and loading views
     * toggled on bind.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public View errorView;
        public View loadingView;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            errorView = itemView.findViewById(R.id.error);
            loadingView = itemView.findViewById(R.id.loading);
        }
    }

    public static class ArticleViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView snippet;
        public TextView publisher;
        public TextView publishedTime;
        public View publisherContainer;

        public ArticleViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            snippet = itemView.findViewById(R.id.snippet);
            publisher = itemView.findViewById(R.id.publisher);
            publisherContainer = itemView.findViewById(R.id.publisher_container);
            publishedTime = itemView.findViewById(R.id.when);
        }
    }

    /**
     * Inner class so binding can reach the fragment's context, nativeAd and openArticle; rows
     * split into article and native-ad view types by each item's ad flag.
     */
    public class ArticleAdapter extends PagedListAdapter<Article, RecyclerView.ViewHolder> {
        private static final int ITEM = 100;
        private static final int AD = 200;

        /**
         * Explicit reference to the enclosing fragment, the same object the inner class already
         * captures.
         */
        public final NewsFragment fragment = NewsFragment.this;

        public ArticleAdapter() {
            // DiffCallback is given the article link as its key.
            super(new DiffCallback<>(article -> article.link));
        }

        @Override
        public int getItemViewType(int position) {
            // Ad rows use view type 200 and all others 100, so onCreateViewHolder inflates the
            // matching layout for each.
            return getItem(position).ad ? AD : ITEM;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(requireContext());
            if (viewType == AD) {
                View view = inflater.inflate(R.layout.item_native_ad, parent, false);
                return new AdViewHolder(view);
            } else { // item
                View view = inflater.inflate(R.layout.item_article, parent, false);
                return new ArticleViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Article article = getItem(position);
            if (article.ad) {
                AdViewHolder adHolder = (AdViewHolder) holder;
                // Ad rows rely on nativeAd being set; a null view leaves whatever the container
                // already held and shows the error view instead, and the loading view is hidden
                // either way.
                View view = nativeAd.createView(getLayoutInflater(), adHolder.container);
                if (view != null) {
                    adHolder.container.removeAllViews();
                    adHolder.container.addView(view);
                }
                adHolder.errorView.setVisibility(view != null ? View.GONE : View.VISIBLE);
                adHolder.loadingView.setVisibility(View.GONE);
            } else {
                ArticleViewHolder articleHolder = (ArticleViewHolder) holder;
                // Image, text and listeners are all reset on every bind, because holders are
                // recycled across articles.
                Glide.with(requireContext()).load(article.image).placeholder(R.drawable.image_placeholder).into(articleHolder.image);
                articleHolder.title.setText(article.title);
                articleHolder.snippet.setText(article.snippet);
                // TextUtils.isEmpty treats null and an empty string alike; both branches set
                // visibility, so a recycled row never keeps another article's publisher state.
                if (TextUtils.isEmpty(article.source)) {
                    articleHolder.publisher.setVisibility(View.GONE);
                    articleHolder.publisherContainer.setVisibility(View.GONE);
                } else {
                    articleHolder.publisher.setText(article.source);
                    articleHolder.publisher.setVisibility(View.VISIBLE);
                    articleHolder.publisherContainer.setVisibility(View.VISIBLE);
                }
                // publishedAt must be non-null; the time is shown relative to now in abbreviated
                // form.
                articleHolder.publishedTime.setText(DateUtils.getRelativeTimeSpanString(requireContext(), article.publishedAt.getTime(), true));
                // Image, title and snippet each open the article, and each lambda captures this
                // bind's article.
                articleHolder.image.setOnClickListener(v -> openArticle(NewsFragment.this, article));
                articleHolder.title.setOnClickListener(v -> openArticle(NewsFragment.this, article));
                articleHolder.snippet.setOnClickListener(v -> openArticle(NewsFragment.this, article));
            }
        }
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        public Chip chip;

        public SectionViewHolder(@NonNull View itemView) {
            super(itemView);
            chip = itemView.findViewById(R.id.chip);
            // Chips are made checkable so their checked state can mirror the section selection.
            chip.setCheckable(true);
        }
    }

    public class SectionAdapter extends PagedListAdapter<ArticleSection, RecyclerView.ViewHolder> {

        public SectionAdapter() {
            // DiffCallback is keyed on the section id.
            super(new DiffCallback<>(section -> section.id));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(requireContext());
            View view = inflater.inflate(R.layout.item_article_section, parent, false);
            return new SectionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SectionViewHolder sectionHolder = (SectionViewHolder) holder;
            ArticleSection section = getItem(position);
            sectionHolder.chip.setText(section.name);
            // Read on every bind, so a chip scrolled back into view shows the current selection.
            List<Integer> sectionIds = viewModel.selectedSections.getValue();
            // A recycled chip still holds the listener of its former section.
            sectionHolder.chip.setOnCheckedChangeListener(null);
            sectionHolder.chip.setChecked(sectionIds != null && sectionIds.contains(section.id));
            // The listener edits the list held by selectedSections in place and sets it back;
            // setValue notifies observers even with the same reference, which triggers the article
            // reload in onViewCreated.
            sectionHolder.chip.setOnCheckedChangeListener((v, checked) -> {
                List<Integer> selected = viewModel.selectedSections.getValue();
                if (selected == null) {
                    selected = new ArrayList<>();
                }
                if (checked) {
                    selected.add(section.id);
                } else {
                    // The id is located and then removed with remove(int) by its index: on a
                    // List<Integer>, passing the id as an int would remove by position instead;
                    // only the first match is removed.
                    int index = -1;
                    for (int i = 0; i < selected.size(); i++) {
                        if (selected.get(i) == section.id) {
                            index = i;
                            break;
                        }
                    }
                    if (index > -1) {
                        selected.remove(index);
                    }
                }
                viewModel.selectedSections.setValue(selected);
            });
        }
    }
}
