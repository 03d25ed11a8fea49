/*
 * An RxJava consumer that copies each after-text-change event's text into the edit-profile view
 * model's instagram field.
 */
package app.ui.handlers;

import android.text.Editable;

import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent;
import com.zenmemex.shortvideos.fragments.EditProfileFragment;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

public final class InstagramTextHandler implements Consumer {
  public final EditProfileFragment fragment;

  public InstagramTextHandler(EditProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void accept(Object value) {
    EditProfileFragment fragment = this.fragment;
    // Values other than TextViewAfterTextChangeEvent fail with ClassCastException.
    TextViewAfterTextChangeEvent event = (TextViewAfterTextChangeEvent) value;
    Objects.requireNonNull(fragment);
    Editable text = event.getEditable();
    // An event without an Editable sets instagram to null rather than an empty string.
    fragment.viewModel.instagram = text != null ? text.toString() : null;
  }
}
