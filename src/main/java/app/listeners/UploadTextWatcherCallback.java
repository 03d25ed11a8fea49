package app.listeners;

import android.text.TextUtils;

import com.zenmemex.shortvideos.activities.UploadActivity;

import f.s.a.c.a;

import java.util.Objects;

/**
 * Clears the place and text form fields when the watched text becomes empty.
 */
public final class UploadTextWatcherCallback implements h.b.a.e.b {
  public final UploadActivity activity;

  @Override
  public final void a(Object object) {
    UploadActivity uploadActivity = this.activity;
    a event = (a) object;
    Objects.requireNonNull(uploadActivity);
    // Text that is not empty leaves formState untouched. An empty or null b clears all three
    // fields.
    if (TextUtils.isEmpty(event.b)) {
      UploadActivity.FormState formState = uploadActivity.formState;
      formState.caption = null;
      formState.hashtags = null;
      formState.place = null;
    }
  }

  public UploadTextWatcherCallback(UploadActivity uploadActivity) {
    this.activity = uploadActivity;
  }
}
