/*
 * Reacts to each page change of the clip pager. It records the position in the fragment's view
 * model. When another clip follows the current one in the paged list, it runs a TimedPreload of
 * that clip's video on the shared thread pool through the HTTP proxy cache.
 */
package app.ui.handlers;

import androidx.paging.PagedList;
import androidx.viewpager2.widget.ViewPager2;

import app.media.ThreadPools;
import app.media.TimedPreload;

import com.danikula.videocache.HttpProxyCacheServer;
import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.data.models.Clip;
import com.zenmemex.shortvideos.fragments.PlayerSliderFragment;

/**
 * Keeps the page shown in the view model, so a reloaded list opens on it again, and pre-caches
 * the next clip's video.
 */
public final class SliderPageCallback extends ViewPager2.OnPageChangeCallback {
    public final PlayerSliderFragment fragment;
    public final PlayerSliderFragment.SliderAdapter adapter;

    public SliderPageCallback(PlayerSliderFragment fragment, PlayerSliderFragment.SliderAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.viewModel.position = position;
        PagedList<Clip> clips = adapter.differ.getCurrentList();
        // clipIndex maps a pager position to an index in the clip list, which need not equal the
        // position. If it returns 4, clip 5 is preloaded only when the list holds at least 6
        // clips.
        int next = adapter.clipIndex(position) + 1;
        // With no list yet, or on the last clip, nothing is preloaded.
        if (clips != null && next < clips.size()) {
            HttpProxyCacheServer cache = MainApplication.handlerRegistry.get(HttpProxyCacheServer.class);
            ThreadPools.threadPool.execute(new TimedPreload(cache, clips.get(next).video));
        }
    }
}
