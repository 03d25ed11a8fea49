/*
 * Copies each change of the YouTube field's text into the view model, or stores null when the
 * event carries no editable, so the model matches what the field shows.
 */
package app.ui.handlers;

import android.text.Editable;

import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent;
import com.zenmemex.shortvideos.fragments.EditProfileFragment;

import io.reactivex.rxjava3.functions.Consumer;

public final class YoutubeTextHandler implements Consumer {

  public final EditProfileFragment fragment;

  public YoutubeTextHandler(EditProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void accept(Object value) {
    EditProfileFragment owner = fragment;
    TextViewAfterTextChangeEvent event = (TextViewAfterTextChangeEvent) value;
    Editable editable = event.getEditable();
    owner.viewModel.youtube = editable != null ? editable.toString() : null;
  }
}
