/*
 * Shows a full-screen image from the "image" extra and hides the loading view once Glide delivers
 * it. If loading fails, the activity finishes. The "link" extra goes to the click listener on the
 * image, and the close button gets its own listener.
 */
package com.zenmemex.shortvideos.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zenmemex.shortvideos.R;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.listeners.AdClickListener;
import app.listeners.CloseClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class InterstitialAdActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstitial_ad);

        String image = getIntent().getStringExtra("image");
        String link = getIntent().getStringExtra("link");

        findViewById(R.id.close).setOnClickListener(new CloseClickListener(this));

        ImageView imageView = findViewById(R.id.image);
        View loadingView = findViewById(R.id.loading);

        // The wildcard type lets one variable hold either the GIF request or the drawable request
        // before into is called.
        RequestBuilder<?> glide;
        // Only a lower-case ".gif" suffix picks GIF decoding, so "a.GIF" goes through asDrawable.
        if(image.endsWith(".gif")) {
            glide = Glide.with(this).asGif().load(image).listener(new RequestListener<GifDrawable>() {
                @Override
                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    loadingView.setVisibility(View.GONE);
                    // Returning false lets Glide go on to set the loaded resource on the image
                    // view.
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                    finish();
                    // Returning true marks the failure as handled, so Glide sets nothing on the
                    // target. The ad screen simply closes.
                    return true;
                }
            });
        }
        else {
            glide = Glide.with(this).asDrawable().load(image).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    loadingView.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    finish();
                    return true;
                }
            });
        }
        glide.into(imageView);

        // The click listener is attached right away, before the image has loaded.
        imageView.setOnClickListener(new AdClickListener(this, link));
    }

}
