/*
 * Configures the material-intro library's IntroActivity with two slides, each built from a string
 * title, a description, an image and two background colours. Slides appear in the order they are
 * added, and the base class handles paging between them.
 */
package com.zenmemex.shortvideos.activities;

import android.os.Bundle;

import com.zenmemex.shortvideos.R;

import com.heinrichreimersoftware.materialintro.slide.SimpleSlide;

public class IntroActivity extends com.heinrichreimersoftware.materialintro.app.IntroActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SimpleSlide.Builder firstSlide = new SimpleSlide.Builder();
        firstSlide.title(R.string.slide_1_title);
        firstSlide.description(R.string.slide_1_description);
        firstSlide.image(R.drawable.slide_1_image);
        firstSlide.background(R.color.colorPrimary);
        firstSlide.backgroundDark(R.color.colorPrimaryDark);
        addSlide(firstSlide.build());

        // The second slide uses the accent colours instead of the primary ones, so the two slides
        // differ in background.
        SimpleSlide.Builder secondSlide = new SimpleSlide.Builder();
        secondSlide.title(R.string.slide_2_title);
        secondSlide.description(R.string.slide_2_description);
        secondSlide.image(R.drawable.slide_2_image);
        secondSlide.background(R.color.colorAccent);
        secondSlide.backgroundDark(R.color.colorAccentDark);
        addSlide(secondSlide.build());
    }

}
