package com.zenmemex.shortvideos.activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import app.api.UserService;
import app.listeners.SplashAdListener;
import app.listeners.SplashAdvertisementsCallback;
import app.listeners.SplashDynamicLinkListener;
import app.listeners.SplashUserCallback;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.User;

/**
 * The launcher: plays the logo animation while the current user and the ad list load, then
 * routes on through SplashDynamicLinkListener.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Lives with this activity instance, not in a ViewModel, so a re-created activity starts with
     * every flag false.
     */
    public final SplashState splashState = new SplashState();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        UserService api = MainApplication.handlerRegistry.get(UserService.class);
        api.getAdvertisements(1).enqueue(new SplashAdvertisementsCallback());
        api.getProfile().enqueue(new SplashUserCallback(this));

        AnimatedVectorDrawableCompat logo = AnimatedVectorDrawableCompat.create(this, R.drawable.splash_logo);
        ((ImageView) findViewById(R.id.logo)).setImageDrawable(logo);
        logo.registerAnimationCallback(new SplashAdListener(new AnimationHandler(this)));
        logo.start();
    }

    /** The user is null when logged out or when it could not be loaded. */
    public void onUserLoaded(User user) {
        splashState.user = user;
        // Loaded is set even for a null user, so a logged-out start still routes on.
        splashState.userLoaded = true;
        continueIfReady();
    }

    /** Routes on once both the animation and the user are done, and only once. */
    public void continueIfReady() {
        // Whichever of the two finishes last passes this check. Every later call returns here.
        if (!splashState.animationDone || !splashState.userLoaded || splashState.routed) {
            return;
        }
        // Set before the asynchronous lookup, so a call while it runs cannot start a second one.
        splashState.routed = true;
        // The activity-scoped listener is dropped when the activity stops.
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnCompleteListener(this, new SplashDynamicLinkListener(this, splashState.user));
    }

    public static class SplashState {
        public boolean animationDone;
        public boolean userLoaded;
        public boolean routed;
        public User user;
    }

    public static class AnimationHandler {
        public final SplashActivity activity;

        public AnimationHandler(SplashActivity activity) {
            this.activity = activity;
        }
    }
}
