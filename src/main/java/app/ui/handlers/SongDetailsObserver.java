/*
 * Fills the song header above the clip grid from the observed song, or hides the whole container
 * when the song is null. It sets the cover, title and subtitle, and makes the item start the song
 * download on click. It shows a details button only when the song has details text.
 */
package app.ui.handlers;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.Song;
import com.zenmemex.shortvideos.fragments.ClipGridFragment;

import java.util.ArrayList;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import androidx.lifecycle.Observer;

public final class SongDetailsObserver implements Observer {
    public final View container;
    public final SimpleDraweeView coverImage;
    public final View detailsButton;
    public final ClipGridFragment fragment;
    public final View itemView;
    public final TextView subtitleView;
    public final TextView titleView;

    public SongDetailsObserver(ClipGridFragment fragment, View container, SimpleDraweeView coverImage, TextView titleView, TextView subtitleView, View itemView, View detailsButton) {
        this.fragment = fragment;
        this.container = container;
        this.coverImage = coverImage;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.itemView = itemView;
        this.detailsButton = detailsButton;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        Song song = (Song) value;
        Objects.requireNonNull(fragment);
        if (song == null) {
            container.setVisibility(View.GONE);
            return;
        }
        // A null or empty cover URL shows the bundled placeholder instead of a blank image.
        if (TextUtils.isEmpty(song.cover)) {
            coverImage.setActualImageResource(R.drawable.image_placeholder);
        } else {
            coverImage.setImageURI(song.cover);
        }
        titleView.setText(song.title);
        // Album and artist are joined with " | ", skipping empty ones; e.g. album "A" and artist
        // "B" give "A | B", artist "B" alone gives "B", and neither gives "".
        ArrayList parts = new ArrayList();
        if (!TextUtils.isEmpty(song.album)) {
            parts.add(song.album);
        }
        if (!TextUtils.isEmpty(song.artist)) {
            parts.add(song.artist);
        }
        subtitleView.setText(StringUtils.join(parts, " | "));
        // Listeners are replaced on each change, so clicks act on the latest song rather than an
        // earlier one.
        itemView.setOnClickListener(new ClipDownloadClickListener(fragment, song));
        if (TextUtils.isEmpty(song.details)) {
            detailsButton.setVisibility(View.GONE);
        } else {
            detailsButton.setOnClickListener(new SongClickListener(fragment, song));
            detailsButton.setVisibility(View.VISIBLE);
        }
        // The container is made visible last, after all its children have been filled.
        container.setVisibility(View.VISIBLE);
    }
}
