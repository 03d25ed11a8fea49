/*
 * Click handler that opens the place autocomplete screen as an overlay. It is limited to
 * establishments and asks for the chosen place's ID, name and coordinates. The choice comes back
 * through the upload activity's activity result.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.zenmemex.shortvideos.activities.UploadActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class PlaceSearchClickListener implements View.OnClickListener {
  public final UploadActivity activity;

  @Override
  public final void onClick(View view) {
    FragmentActivity activity = this.activity;
    Objects.requireNonNull(activity);
    List placeFields = Arrays.asList(new Place.Field[]{Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG});
    // The result reaches the activity's onActivityResult tagged with request code 60604, so the
    // handling there has to check that code.
    activity.startActivityForResult(new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, placeFields).setTypeFilter(TypeFilter.ESTABLISHMENT).build(activity), 60604);
  }

  public PlaceSearchClickListener(UploadActivity uploadActivity) {
    this.activity = uploadActivity;
  }
}
