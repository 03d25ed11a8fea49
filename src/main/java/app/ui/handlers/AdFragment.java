/*
 * Shows one native ad full-screen and schedules a shared auto-scroll task on the main thread.
 * onCreate builds the ad from the parcelled Advertisement argument and picks a full-size layout
 * for its provider type. onViewCreated then either observes the ad's state or, when there is no
 * ad, shows the error view. The task is posted from onResume or onViewCreated and removed in
 * onPause, so a pause cancels any run still waiting.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.Advertisement;

import f.d0.a.ads.AdmobNativeItem;
import f.d0.a.ads.FacebookNativeItem;
import f.d0.a.ads.MopubNativeItem;
import app.video.core.ads.nativeads.NativeAd;
import common.util.KeyboardHelper;
import app.filter.LoadingStateListener;

import java.util.concurrent.TimeUnit;

public class AdFragment extends Fragment implements LoadingStateListener {
    public NativeAd nativeAd;
    /**
     * Bound to the main looper, so the delayed task runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared runnable, so a single removeCallbacks call in onPause cancels the task whichever
     * method queued it.
     */
    public final Runnable autoScrollTask = AutoScrollRunnable.INSTANCE;

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no arguments were set. A missing "advertisement" entry only
        // leaves nativeAd null.
        Advertisement advertisement = (Advertisement) requireArguments().getParcelable("advertisement");
        if (advertisement != null) {
            NativeAd nativeAd = KeyboardHelper.createNativeAd(requireContext(), advertisement, 1);
            this.nativeAd = nativeAd;
            // The three checks are separate ifs rather than else-if; an ad of none of these types
            // gets no layout override.
            if (nativeAd instanceof AdmobNativeItem) {
                ((AdmobNativeItem) nativeAd).layoutRes = R.layout.view_native_admob_full;
            }
            if (nativeAd instanceof FacebookNativeItem) {
                ((FacebookNativeItem) nativeAd).layoutRes = R.layout.view_native_facebook_full;
            }
            if (nativeAd instanceof MopubNativeItem) {
                ((MopubNativeItem) nativeAd).layoutRes = R.layout.view_native_mopub_full;
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_native_ad, container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        this.handler.removeCallbacks(this.autoScrollTask);
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // Both flags must be true. The delay resource is in seconds, so a value of 5 becomes 5000
        // ms.
        if (getResources().getBoolean(R.bool.auto_scroll_enabled) && getResources().getBoolean(R.bool.auto_scroll_ad_enabled)) {
            int delaySeconds = getResources().getInteger(R.integer.auto_scroll_ad_delay);
            this.handler.postDelayed(this.autoScrollTask, TimeUnit.SECONDS.toMillis((long) delaySeconds));
        }
    }

    @Override // app.filter.LoadingStateListener
    public void onLoadingChanged(boolean loading) {
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        View loadingView = view.findViewById(R.id.loading);
        View errorView = view.findViewById(R.id.error);
        NativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            // Observation is tied to the view lifecycle owner, so it ends when the view is
            // destroyed. The return skips the no-ad fallback.
            nativeAd.state.observe(getViewLifecycleOwner(), new ContentStateObserver(this, errorView, loadingView, view));
            return;
        }
        // With no ad, the error view replaces the loading view and the task is queued after a
        // fixed 1000 ms, without the flag checks made in onResume.
        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        this.handler.postDelayed(this.autoScrollTask, 1000);
    }
}
