/*
 * On a tap, opens the Places autocomplete overlay limited to cities and asks for each place's id,
 * name and coordinates. The chosen place comes back through the fragment's activity result.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.zenmemex.shortvideos.fragments.EditProfileFragment;

import java.util.Arrays;
import java.util.List;

public final class LocationPickerClickListener implements View.OnClickListener {

  public final EditProfileFragment fragment;

  public LocationPickerClickListener(EditProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    EditProfileFragment editProfileFragment = fragment;
    List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG);
    Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
        .setTypeFilter(TypeFilter.CITIES)
        .build(editProfileFragment.requireContext());
    // 60604 is the request code the result returns with, so the fragment's result handling must
    // check this same value.
    editProfileFragment.startActivityForResult(intent, 60604);
  }
}
