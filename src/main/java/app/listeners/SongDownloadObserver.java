package app.listeners;

import android.net.Uri;

import androidx.lifecycle.Observer;

import com.zenmemex.shortvideos.activities.SongPickerActivity;
import com.zenmemex.shortvideos.data.models.Song;

import java.io.File;
import java.util.Objects;

/**
 * Waits for a song download to end, closes the dialog, then selects the song if the download
 * succeeded.
 */
public final class SongDownloadObserver implements Observer {
  public final SongPickerActivity activity;
  public final f.t.a.e_2 progressDialog;
  public final Song song;
  public final File songFile;

  @Override
  public final void onChanged(Object object) {
    boolean finished;
    SongPickerActivity songPickerActivity = this.activity;
    f.t.a.e_2 progressDialog = this.progressDialog;
    Song song = this.song;
    File file = this.songFile;
    d.l0.r_2 workInfo = (d.l0.r_2) object;
    Objects.requireNonNull(songPickerActivity);
    d.l0.r_2.a state = workInfo.b;
    // CANCELLED, FAILED and SUCCEEDED all close the dialog. Any other state keeps it open.
    if (state == d.l0.r_2.a.CANCELLED || state == d.l0.r_2.a.FAILED || state == d.l0.r_2.a.SUCCEEDED) {
      finished = true;
    } else {
      finished = false;
    }
    if (finished) {
      progressDialog.a();
    }
    if (workInfo.b == d.l0.r_2.a.SUCCEEDED) {
      // Only on success. The song is selected with a file URI for the downloaded file.
      songPickerActivity.selectSong(song, Uri.fromFile(file));
    }
  }

  public SongDownloadObserver(SongPickerActivity songPickerActivity, f.t.a.e_2 progressDialog, Song song, File file) {
    this.activity = songPickerActivity;
    this.progressDialog = progressDialog;
    this.song = song;
    this.songFile = file;
  }
}
