package com.zenmemex.shortvideos.activities;

import android.os.Bundle;

import com.zenmemex.shortvideos.R;

import f.q.a.c.a;
import f.q.a.d.c_2;

/**
 * Two-slide intro that pairs each slide's title, description and image with its own pair of
 * colours.
 */
public class IntroActivity extends a {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        c_2.b firstSlide = new c_2.b();
        firstSlide.c = R.string.slide_1_title;
        firstSlide.d = R.string.slide_1_description;
        firstSlide.e = R.drawable.slide_1_image;
        firstSlide.a = R.color.colorPrimary;
        firstSlide.b = R.color.colorPrimaryDark;
        // Slides appear in the order they are added, so this one comes first.
        Q(new c_2(firstSlide));

        c_2.b secondSlide = new c_2.b();
        secondSlide.c = R.string.slide_2_title;
        secondSlide.d = R.string.slide_2_description;
        secondSlide.e = R.drawable.slide_2_image;
        secondSlide.a = R.color.colorAccent;
        secondSlide.b = R.color.colorAccentDark;
        Q(new c_2(secondSlide));
    }

}
