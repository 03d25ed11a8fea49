package com.zenmemex.shortvideos.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.listeners.DiscoverNavClickListener;
import app.listeners.ExportClipClickListener;
import app.listeners.NavDestinationListener;
import app.listeners.NavigateToClipsListener;
import app.listeners.NotificationsNavClickListener;
import app.listeners.ProfileNavClickListener;
import app.listeners.RecordClickListener;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pixplicity.easyprefs.library.Prefs;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.Clip;
import com.zenmemex.shortvideos.data.models.User;

/**
 * The home: the navigation host with the bottom bar, and the sheets shown over it.
 */
public class MainActivity extends AppCompatActivity {
    /** Read by listeners only to make sure this class is loaded. */
    public static int flags;
    public static int requestCode;

    public ActivityViewModel session;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public BottomSheetBehavior<?> loginSheet;
    private NavController navController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        session = new ViewModelProvider(this).get(ActivityViewModel.class);
        User user = (User) getIntent().getSerializableExtra("user");
        if (savedInstanceState == null && user != null) {
            session.currentUser.setValue(user);
        }
        // The intro slides, once, on the first start.
        if (savedInstanceState == null && !Prefs.getBoolean("intro_shown", false)) {
            Prefs.putBoolean("intro_shown", true);
            startActivity(new Intent(this, IntroActivity.class));
        }

        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host);
        navController = host.getNavController();
        ImageButton home = findViewById(R.id.home);
        ImageButton discover = findViewById(R.id.discover);
        ImageButton notifications = findViewById(R.id.notifications);
        ImageButton profile = findViewById(R.id.profile);
        home.setOnClickListener(new NavigateToClipsListener(navController));
        discover.setOnClickListener(new DiscoverNavClickListener(navController));
        notifications.setOnClickListener(new NotificationsNavClickListener(this, navController));
        profile.setOnClickListener(new ProfileNavClickListener(this, navController));
        navController.addOnDestinationChangedListener(new NavDestinationListener(home,
                ContextCompat.getColor(this, android.R.color.white),
                ContextCompat.getColor(this, R.color.colorTabInactive),
                discover, notifications, profile, true,
                findViewById(R.id.nav_host), findViewById(R.id.toolbar)));

        loginSheet = BottomSheetBehavior.from(findViewById(R.id.login_sheet));
        loginSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        setupRecording();
    }

    public NavController getNavController() {
        return navController;
    }

    /** Asks the user to log in, for actions that need a session. */
    public void requireLogin() {
        showLogin();
    }

    public void showLogin() {
        loginSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onBackPressed() {
        if (loginSheet.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            loginSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            super.onBackPressed();
        }
    }

    /** The record button of the bottom bar. */
    private void setupRecording() {
        findViewById(R.id.record).setOnClickListener(new RecordClickListener(this));
    }

    /**
     * Opens the recorder. With a clip, its video is exported first, once the user agrees: for a
     * duet beside it, or as the sound to record with.
     */
    public void startRecording(Clip clip, boolean duet) {
        if (clip == null) {
            startActivity(new Intent(this, RecorderActivity.class));
            return;
        }
        new MaterialAlertDialogBuilder(this)
                .setMessage(duet ? R.string.confirmation_duet : R.string.confirmation_use_sound)
                .setNegativeButton(R.string.cancel_button, null)
                .setPositiveButton(R.string.yes_button, new ExportClipClickListener(this, clip, duet))
                .show();
    }

    /**
     * State shared by the activity and its fragments.
     */
    public static class ActivityViewModel extends ViewModel {
        /** The logged-in user, or null. */
        public final MutableLiveData<User> currentUser = new MutableLiveData<>();

        public boolean isLoggedIn() {
            return currentUser.getValue() != null;
        }
    }
}
