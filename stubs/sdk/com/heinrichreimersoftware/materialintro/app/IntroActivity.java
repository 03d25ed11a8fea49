/*
 * Stand-in for material-intro's IntroActivity (com.heinrichreimersoftware:material-intro, which
 * no registry serves): shows the added slides one at a time with a button that goes to the next
 * slide, and finishes after the last one.
 */
package com.heinrichreimersoftware.materialintro.app;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.heinrichreimersoftware.materialintro.slide.SimpleSlide;

import java.util.ArrayList;
import java.util.List;

public class IntroActivity extends AppCompatActivity {
    private final List<SimpleSlide> slides = new ArrayList<>();
    private int position;
    private LinearLayout page;
    private ImageView image;
    private TextView title;
    private TextView description;
    private Button next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        image = new ImageView(this);
        title = new TextView(this);
        title.setTextSize(24);
        title.setTextColor(Color.WHITE);
        description = new TextView(this);
        description.setTextColor(Color.WHITE);
        next = new Button(this);
        next.setOnClickListener(v -> nextSlide());
        page.addView(image);
        page.addView(title);
        page.addView(description);
        page.addView(next);
        setContentView(page);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        show();
    }

    public void addSlide(SimpleSlide slide) {
        slides.add(slide);
    }

    /**
     * Only this button moves through the slides; unlike material-intro there is no swiping and no
     * going back to an earlier slide.
     */
    private void nextSlide() {
        if (position + 1 < slides.size()) {
            position++;
            show();
        } else {
            finish();
        }
    }

    private void show() {
        if (slides.isEmpty()) {
            return;
        }
        SimpleSlide slide = slides.get(position);
        page.setBackgroundColor(ContextCompat.getColor(this, slide.background));
        getWindow().setStatusBarColor(ContextCompat.getColor(this, slide.backgroundDark));
        image.setImageResource(slide.image);
        title.setText(slide.title);
        description.setText(slide.description);
        next.setText(position + 1 < slides.size() ? "Next" : "Done");
    }
}
