package app.listeners;

import android.text.TextUtils;

import com.zenmemex.shortvideos.activities.UploadActivity;

import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

/**
 * Clears the place and text form fields when the watched text becomes empty.
 */
public final class UploadTextWatcherCallback implements Consumer {
  public final UploadActivity activity;

  @Override
  public final void accept(Object object) {
    UploadActivity uploadActivity = this.activity;
    TextViewAfterTextChangeEvent event = (TextViewAfterTextChangeEvent) object;
    Objects.requireNonNull(uploadActivity);
    // Text that is not empty leaves the form untouched. An empty or null text clears the place
    // and its coordinates.
    if (TextUtils.isEmpty(event.getEditable())) {
      UploadActivity.FormState formState = uploadActivity.form;
      formState.location = null;
      formState.latitude = null;
      formState.longitude = null;
    }
  }

  public UploadTextWatcherCallback(UploadActivity uploadActivity) {
    this.activity = uploadActivity;
  }
}
