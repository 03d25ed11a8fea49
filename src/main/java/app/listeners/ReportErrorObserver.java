/*
 * Shows the "message" entry of an observed error map on a text input, clearing any earlier error
 * first.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Map;

public final class ReportErrorObserver implements Observer {
  public final TextInputLayout inputLayout;

  @Override public final void onChanged(Object value) {
    // Cleared first, so a null map or one without "message" removes the previous error.
    inputLayout.setError(null);

    Map<?, ?> errors = (Map<?, ?>) value;
    if (errors != null && errors.containsKey("message")) {
      CharSequence msg = (CharSequence) errors.get("message");
      inputLayout.setError(msg);
    }
  }

  public ReportErrorObserver(TextInputLayout inputLayout) {
    this.inputLayout = inputLayout;
  }
}
