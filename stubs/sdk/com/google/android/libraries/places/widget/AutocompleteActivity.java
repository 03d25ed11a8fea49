/*
 * Stand-in for Google Places' place picker (the served 6.x needs Compose; Places is a Google
 * service): a search field and a button that returns a place of that name. There is no lookup
 * behind it, so the place has no real position (0, 0).
 */
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

public class AutocompleteActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText query = new EditText(this);
        query.setHint("Search");
        query.setContentDescription("Search");
        Button select = new Button(this);
        select.setText("Select");
        select.setOnClickListener(v -> {
            String name = query.getText().toString().trim();
            if (!TextUtils.isEmpty(name)) {
                // The name serves as id too; Places returns its own place ID.
                setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, new Place(name, name, new LatLng(0, 0))));
                finish();
            }
        });
        layout.addView(query);
        layout.addView(select);
        setContentView(layout);
    }
}
