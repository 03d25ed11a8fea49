package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenmemex.shortvideos.activities.InterstitialAdActivity;

/**
 * Opens the app's own image ad's link (in the browser) when the ad is tapped.
 */
public final class AdClickListener implements View.OnClickListener {
    public final InterstitialAdActivity activity;
    public final String link;

    public AdClickListener(InterstitialAdActivity activity, String link) {
        this.activity = activity;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        // The link is parsed as given. Any app that handles ACTION_VIEW for that Uri may open it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
