package com.zenmemex.shortvideos.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zenmemex.shortvideos.R;

import d.b.c.i_2;

import f.shortvideos.app.listeners.AdClickListener;
import f.shortvideos.app.listeners.CloseClickListener;
import f.f.a.h_2;
import f.f.a.m.u.r_2;
import f.f.a.m.w.g.c_2;
import f.f.a.q.d_2;

/**
 * Shows a full-screen ad image from the "image" extra and opens the "link" extra when tapped.
 */
public class InterstitialAdActivity extends i_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstitial_ad);

        String image = getIntent().getStringExtra("image");
        String link = getIntent().getStringExtra("link");

        findViewById(R.id.close).setOnClickListener(new CloseClickListener(this));

        ImageView imageView = findViewById(R.id.image);
        View loadingView = findViewById(R.id.loading);

        h_2 glide;
        // Images ending in ".gif" use a separate animated load path; every other image loads as a
        // still drawable. A missing "image" extra throws here.
        if(image.endsWith(".gif")) {
            glide = f.f.a.b.e(this).k();
            glide.K = image;
            glide.O = true;
            glide.L = null;
            glide.t(new d_2<c_2>() {
                @Override
                public boolean b(c_2 resource, Object model, f.f.a.q.i.i_2<c_2> target, f.f.a.m.a dataSource, boolean isFirstResource) {
                    loadingView.setVisibility(View.GONE);
                    // Returning false lets the loader still put the image into the view; this
                    // callback only hides the spinner.
                    return false;
                }

                @Override
                public boolean a(r_2 e, Object model, f.f.a.q.i.i_2<c_2> target, boolean isFirstResource) {
                    // On a load failure the ad is closed rather than left as a blank screen, and
                    // returning true marks the failure as handled.
                    finish();
                    return true;
                }
            });
        }
        else {
            glide = f.f.a.b.e(this).j();
            glide.K = image;
            glide.O = true;
            glide.L = null;
            glide.t(new d_2<Drawable>() {
                @Override
                public boolean b(Drawable resource, Object model, f.f.a.q.i.i_2<Drawable> target, f.f.a.m.a dataSource, boolean isFirstResource) {
                    loadingView.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean a(r_2 e, Object model, f.f.a.q.i.i_2<Drawable> target, boolean isFirstResource) {
                    finish();
                    return true;
                }
            });
        }
        glide.B(imageView);

        // The tap listener is attached even while loading, so a tap can open the link before the
        // image appears.
        imageView.setOnClickListener(new AdClickListener(this, link));
    }

}
