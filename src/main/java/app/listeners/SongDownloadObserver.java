/*
 * Watches the work that downloads a chosen song. Any terminal state closes the progress dialog.
 * Only on success is the song selected in the picker, with a file URI for the held file. A failed
 * or cancelled download closes the dialog without selecting anything.
 */
package app.listeners;

import android.net.Uri;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.kaopiz.kprogresshud.KProgressHUD;

import com.zenmemex.shortvideos.activities.SongPickerActivity;
import com.zenmemex.shortvideos.data.models.Song;

import java.io.File;
import java.util.Objects;

public final class SongDownloadObserver implements Observer {
  public final SongPickerActivity activity;
  public final KProgressHUD progressDialog;
  public final Song song;
  public final File songFile;

  @Override
  public final void onChanged(Object object) {
    boolean finished;
    SongPickerActivity songPickerActivity = this.activity;
    KProgressHUD progressDialog = this.progressDialog;
    Song song = this.song;
    File file = this.songFile;
    WorkInfo workInfo = (WorkInfo) object;
    Objects.requireNonNull(songPickerActivity);
    WorkInfo.State state = workInfo.getState();
    // Example: RUNNING gives false and the dialog stays open. FAILED gives true, which closes it
    // without reaching the success branch.
    if (state == WorkInfo.State.CANCELLED || state == WorkInfo.State.FAILED || state == WorkInfo.State.SUCCEEDED) {
      finished = true;
    } else {
      finished = false;
    }
    if (finished) {
      progressDialog.dismiss();
    }
    if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
      // Uri.fromFile builds a file-scheme URI from songFile's path.
      songPickerActivity.selectSong(song, Uri.fromFile(file));
    }
  }

  public SongDownloadObserver(SongPickerActivity songPickerActivity, KProgressHUD progressDialog, Song song, File file) {
    this.activity = songPickerActivity;
    this.progressDialog = progressDialog;
    this.song = song;
    this.songFile = file;
  }
}
