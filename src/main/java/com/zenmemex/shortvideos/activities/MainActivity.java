package com.zenmemex.shortvideos.activities;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import app.filter.DiffCallback;
import app.listeners.BalanceCallback;
import app.listeners.CartAddClickListener;
import app.listeners.CartCheckoutListener;
import app.listeners.CreditsObserver;
import app.listeners.ExportObserver;
import app.listeners.ItemIdExtractor;
import app.listeners.ItemsCallback;
import app.listeners.ProfileTaskCompleteListener;
import app.media.CacheFiles;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.data.models.Item;
import common.util.KeyboardHelper;
import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.api.UserService;
import app.filter.ShareTarget;
import app.listeners.DiscoverNavClickListener;
import app.listeners.FacebookLoginCallback;
import app.listeners.FacebookLoginClickListener;
import app.listeners.LoginClickListener;
import app.listeners.MainUserCallback;
import app.listeners.ExportClipClickListener;
import app.listeners.NavDestinationListener;
import app.listeners.NavigateToClipsListener;
import app.listeners.NotificationsNavClickListener;
import app.listeners.PolicyCheckClickListener;
import app.listeners.ProfileNavClickListener;
import app.listeners.PromotionsCallback;
import app.listeners.SheetHideClickListener;
import app.listeners.SignInClickListener;
import app.listeners.TokenCallback;
import app.listeners.ShowProfileCallback;
import app.listeners.ShowQrScannerClickListener;
import app.navigation.actions.ActionShowClipsGridDirections;
import app.navigation.actions.ActionShowPlayerSliderDirections;
import app.navigation.actions.ActionShowProfileDirections;
import app.listeners.RecordClickListener;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pixplicity.easyprefs.library.Prefs;
import com.zenmemex.shortvideos.MainApplication;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.Advertisement;
import app.ads.BannerAd;
import app.listeners.BannerAdListener;
import app.listeners.InAppUpdateListener;
import app.listeners.InstallStateListener;
import app.listeners.ReviewFlowListener;
import com.zenmemex.shortvideos.data.models.Token;
import com.zenmemex.shortvideos.data.models.Clip;
import com.zenmemex.shortvideos.data.models.User;
import com.zenmemex.shortvideos.fragments.ShowQrFragment;

/**
 * The home: the navigation host with the bottom bar, and the sheets shown over it.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Scoped to this activity through ViewModelProvider, so it outlives configuration changes and
     * the fragments share it.
     */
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
        // Only on a fresh start: after recreation the view model already holds the user, who may
        // since have logged out.
        if (savedInstanceState == null && user != null) {
            session.currentUser.setValue(user);
        }
        // The intro slides, once, on the first start.
        if (savedInstanceState == null && !Prefs.getBoolean("intro_shown", false)) {
            // Marked before the intro starts, so it never shows twice even when the intro is left
            // early.
            Prefs.putBoolean("intro_shown", true);
            startActivity(new Intent(this, IntroActivity.class));
        }

        // The layout must hold a NavHostFragment under nav_host, or this cast and the navigation
        // below fail.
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
                findViewById(R.id.screens), findViewById(R.id.toolbar)));
        // On the player the screens reach under the bar, so the banner keeps above it.
        View banner = findViewById(R.id.banner);
        // Runs on every destination change, so leaving the player puts the padding back to 0.
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> banner.setPadding(0, 0, 0,
                destination.getId() == R.id.fragment_player_slider || destination.getId() == R.id.fragment_player_tabs
                        ? findViewById(R.id.toolbar).getLayoutParams().height : 0));

        loginSheet = BottomSheetBehavior.from(findViewById(R.id.login_sheet));
        loginSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        // loginSheet must be set just above, since setupLogin hands it to every login button;
        // every sheet must exist before a back press reaches onBackPressed.
        setupLogin();
        setupQr();
        setupSharingAndGifts();
        showPromotions(savedInstanceState);
        setupRecording();
        setupAdsAndStore();
        // Only on a fresh start: a recreated activity still has the same intent and would open the
        // link again.
        if (savedInstanceState == null) {
            openShared(getIntent().getData());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A link delivered to the running activity comes here instead of onCreate.
        openShared(intent.getData());
    }

    /** A shared link (see link()): the clip it names in the player, or the profile, as a scanned one. */
    private void openShared(Uri data) {
        // No data, or neither parameter: nothing opens.
        String clip = data == null ? null : data.getQueryParameter("clip");
        String user = data == null ? null : data.getQueryParameter("user");
        // A clip takes precedence over a user when the link has both.
        if (clip != null && TextUtils.isDigitsOnly(clip)) {
            showClip(Integer.parseInt(clip), null);
        } else if (user != null && TextUtils.isDigitsOnly(user)) {
            showProfile(Integer.parseInt(user));
        }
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
        // The sheets' buttons collapse them (to nothing: their peek height is 0), so only an
        // open sheet takes the back press.
        for (BottomSheetBehavior<?> sheet : Arrays.asList(loginSheet, qrSheet, sharingSheet, cartSheet,
                BottomSheetBehavior.from(findViewById(R.id.duet_solo_sheet)))) {
            // Only the first expanded sheet in this order is hidden, one per back press.
            if (sheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                sheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                return;
            }
        }
        // No sheet open: the usual back behaviour.
        super.onBackPressed();
    }

    // ---- login and logout ----

    public GoogleSignInClient signInClient;
    /**
     * Made once and registered with LoginManager; onActivityResult forwards the results it does
     * not handle to it.
     */
    public final CallbackManager callbackManager = CallbackManager.Factory.create();

    /** Fills the login sheet: the policy checkbox and a button for each way to log in. */
    private void setupLogin() {
        // requestIdToken is what gives the account an ID token for the server; without it
        // getIdToken returns null.
        signInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build());
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));
        // When false the checkbox is hidden and each login button is told that no agreement is
        // needed.
        boolean policies = getResources().getBoolean(R.bool.policies_required);
        CheckBox policy = findViewById(R.id.login_policy);
        policy.setVisibility(policies ? View.VISIBLE : View.GONE);
        findViewById(R.id.login_email).setOnClickListener(new PolicyCheckClickListener(this, policies, policy, loginSheet));
        findViewById(R.id.login_phone).setOnClickListener(new LoginClickListener(this, policies, policy, loginSheet));
        findViewById(R.id.login_google).setOnClickListener(new SignInClickListener(this, policies, policy, loginSheet));
        findViewById(R.id.login_facebook).setOnClickListener(new FacebookLoginClickListener(this, policies, policy, loginSheet));
        findViewById(R.id.login_close).setOnClickListener(new SheetHideClickListener(loginSheet));
    }

    public void openLogin() {
        showLogin();
    }

    /** Keeps the server's token for every later request (AuthInterceptor) and loads its user. */
    public void applyToken(Token token) {
        // Stored first, so the profile request below already carries it.
        Prefs.putString("server_token", token.token);
        MainApplication.handlerRegistry.get(UserService.class).getProfile().enqueue(new MainUserCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 60602) {
            // The email and phone screens hand back the server's token.
            if (resultCode == RESULT_OK) {
                // data is read only on RESULT_OK; a cancelled screen leaves the session as it was.
                applyToken((Token) data.getSerializableExtra("token"));
            }
        } else if (requestCode == 60601) {
            // A sign-in result's task is already complete, so isSuccessful can be read at once; a
            // failed or cancelled sign-in does nothing.
            Task<GoogleSignInAccount> signIn = GoogleSignIn.getSignedInAccountFromIntent(data);
            if (signIn.isSuccessful()) {
                MainApplication.handlerRegistry.get(UserService.class).loginWithGoogle(signIn.getResult().getIdToken())
                        .enqueue(new TokenCallback(this));
            }
        } else {
            // Facebook's result goes to FacebookLoginCallback.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Forgets the token and the user, and goes back to the clips. */
    public void logout() {
        // Removing the token and clearing currentUser together keep isLoggedIn() false from here
        // on.
        Prefs.remove("server_token");
        session.currentUser.setValue(null);
        navController.navigate(R.id.action_show_clips);
    }

    /** Leaves the current screen, as the back key does. */
    public void goBack() {
        // Goes through onBackPressed, so an open sheet closes before any screen is left.
        onBackPressed();
    }

    public BottomSheetBehavior<?> qrSheet;

    /** The QR sheet starts hidden; its scan button opens the scanner. */
    private void setupQr() {
        qrSheet = BottomSheetBehavior.from(findViewById(R.id.qr_sheet));
        qrSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        findViewById(R.id.scan).setOnClickListener(new ShowQrScannerClickListener(this, qrSheet));
    }

    /** Shows the logged-in user's QR code in the sheet. */
    public void showQr() {
        // commitNow puts the fragment in place before the sheet expands; each call replaces the
        // previous one with a new fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.qr_container, new ShowQrFragment()).commitNow();
        qrSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void closeQr() {
        qrSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public void showProfile(int user) {
        navController.navigate(new ActionShowProfileDirections(user, null));
    }

    /** Looks the username up first; an unknown one shows a toast. */
    public void showProfile(String username) {
        MainApplication.handlerRegistry.get(UserService.class).findUserByUsername(username)
                .enqueue(new ShowProfileCallback(this));
    }

    /** A grid of the clips matching the filter (searchClips parameters). */
    public void showClips(String title, Bundle filter) {
        navController.navigate(new ActionShowClipsGridDirections(title, filter, true, null));
    }

    /** Shares a short link to the profile: straight to the target app, or through the chooser when null. */
    public void shareUser(User user, ShareTarget target) {
        // The user cannot dismiss it; it is handed to the listener, which must close it when the
        // link is made or fails.
        KProgressHUD progress = new KProgressHUD(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.progress_title)).setCancellable(false).show();
        // Profile links go through Firebase as short links; clip links are shared as they are.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(link("users", "user", user.id)))
                .setDomainUriPrefix(getString(R.string.dynamic_links_prefix))
                .buildShortDynamicLink()
                .addOnCompleteListener(new ProfileTaskCompleteListener(this, progress, target));
    }

    public void shareClip(Clip clip, ShareTarget target) {
        share(link("clips", "clip", clip.id), target);
    }

    /** A deep link on server_url, e.g. links/users?user=42&package=..., as ShowQrFragment builds it. */
    private String link(String path, String key, int id) {
        // path() replaces any path server_url has, so the link always sits at links/<path> on that
        // host.
        return Uri.parse(getString(R.string.server_url)).buildUpon().path("links/" + path)
                .appendQueryParameter(key, id + "")
                .appendQueryParameter("package", getPackageName())
                .build().toString();
    }

    private void share(String text, ShareTarget target) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        if (target != null) {
            // With a target no chooser appears; the intent goes straight to target.packageName.
            startActivity(intent.setPackage(target.packageName));
        } else {
            // A null title gives the chooser's default title.
            startActivity(Intent.createChooser(intent, null));
        }
    }

    /** Opens the player at the clip, over the clips the params select. */
    public void openPlayer(int clip, Bundle params) {
        navController.navigate(new ActionShowPlayerSliderDirections(clip, params, null));
    }

    /** Opens a grid of the clips the params select (user, song, sections, hashtags ...). */
    public void openClipList(String title, Bundle params) {
        navController.navigate(new ActionShowClipsGridDirections(title, params, true, null));
    }

    public void openProfile(int user) {
        navController.navigate(new ActionShowProfileDirections(user, null));
    }

    /** Opens a web page: in a browser tab over the app when inApp, else in the browser. */
    public void openLink(String url, String title, boolean inApp) {
        if (inApp) {
            new CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(url));
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /** The navigation controller under the name the clip page uses (edit clip). */
    public NavController getRouter() {
        return navController;
    }

    // ---- sharing and gifts ----

    public BottomSheetBehavior<?> sharingSheet;
    public BottomSheetBehavior<?> cartSheet;
    public final Cart cart = new Cart();

    /** Both sheets start hidden; the credits line follows the balance. */
    private void setupSharingAndGifts() {
        sharingSheet = BottomSheetBehavior.from(findViewById(R.id.sharing_sheet));
        sharingSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        cartSheet = BottomSheetBehavior.from(findViewById(R.id.cart_sheet));
        cartSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        session.credits.observe(this, new CreditsObserver(this, findViewById(R.id.credits)));
    }

    /** The short link Firebase made for a profile, shared like any link. */
    public void openShareSheet(Uri shortLink, ShareTarget target) {
        share(shortLink.toString(), target);
    }

    /** Exports the clip's video to the cache, then shares the file (apps such as Instagram take only files). */
    public void share(Clip clip, ShareTarget target) {
        File file = CacheFiles.createCacheFile(getCacheDir(), ".mp4");
        OneTimeWorkRequest request = KeyboardHelper.createExportRequest(clip, file, false);
        WorkManager workManager = WorkManager.getInstance(this);
        workManager.enqueue(request);
        // Observed with this activity as owner, so updates stop once it is destroyed.
        workManager.getWorkInfoByIdLiveData(request.getId()).observe(this, new ExportObserver(this, file, target));
    }

    public void shareExportedFile(MainActivity activity, File file, ShareTarget target) {
        // The authority must match the FileProvider declared as <package>.provider, and the file
        // must lie under a path it shares.
        Uri uri = FileProvider.getUriForFile(activity, getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(target != null ? intent.setPackage(target.packageName) : Intent.createChooser(intent, null));
    }

    /** The gift sheet for the clip's creator: the catalogue, the balance and the send button; login first. */
    public void openCart(Clip clip) {
        if (!session.isLoggedIn()) {
            requireLogin();
            return;
        }
        // Cleared on every opening, so counts from one creator's gifts never carry over to
        // another's.
        cart.quantities.clear();
        RecyclerView items = findViewById(R.id.items);
        // A new adapter each time, working on the activity's one cart.
        CartAdapter adapter = new CartAdapter(cart);
        items.setAdapter(adapter);
        UserService api = MainApplication.handlerRegistry.get(UserService.class);
        // The catalogue and the balance load separately; either may arrive first.
        api.getItems(1).enqueue(new ItemsCallback(adapter));
        api.getWalletBalance().enqueue(new BalanceCallback(session));
        // Replaced on every opening, so the send always goes with the clip just opened.
        findViewById(R.id.checkout).setOnClickListener(new CartCheckoutListener(this, cartSheet, clip));
        cartSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /** How many of each gift (item id to quantity) go with the next send. */
    public static class Cart {
        /**
         * LinkedHashMap keeps gifts in the order they were first added; an item absent from the
         * map counts as 0.
         */
        public final Map<Integer, Integer> quantities = new LinkedHashMap<>();
    }

    /** One row per gift: name, price, and the count in the cart, which a tap raises by one. */
    public static class CartAdapter extends ListAdapter<Item, CartAdapter.Holder> {
        public final Cart cart;

        @SuppressWarnings("unchecked")
        public CartAdapter(Cart cart) {
            super(new DiffCallback<>(ItemIdExtractor.instance));
            this.cart = cart;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Item item = getItem(position);
            holder.name.setText(item.name);
            holder.price.setText(holder.itemView.getContext().getString(R.string.count_credits, item.price));
            // Not in the cart yet: shown as 0.
            Integer count = cart.quantities.get(item.id);
            holder.quantity.setText(count == null ? "0" : count + "");
            holder.itemView.setOnClickListener(new CartAddClickListener(this, item, position));
        }

        public static class Holder extends RecyclerView.ViewHolder {
            public final TextView name;
            public final TextView price;
            public final TextView quantity;

            public Holder(@NonNull View root) {
                super(root);
                name = root.findViewById(R.id.name);
                price = root.findViewById(R.id.price);
                quantity = root.findViewById(R.id.quantity);
            }
        }
    }

    // ---- notifications and chat ----

    /** Opens the player at that clip; params filters the clips around it (null: the feed). */
    public void showClip(int clip, Bundle params) {
        openPlayer(clip, params);
    }

    /** On a fresh start, asks for the promotions published since the last ones were shown; PromotionsCallback shows them. */
    private void showPromotions(Bundle savedInstanceState) {
        // A recreated activity does not ask again.
        if (savedInstanceState != null) {
            return;
        }
        // The stored mark is 0 when promotions were never seen.
        MainApplication.handlerRegistry.get(UserService.class).getPromotions(Prefs.getLong("promotions_seen_until", 0))
                .enqueue(new PromotionsCallback(this));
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
        // No clip: the plain recorder, without asking first.
        if (clip == null) {
            startActivity(new Intent(this, RecorderActivity.class));
            return;
        }
        // Cancel does nothing; only yes goes on to the export.
        new MaterialAlertDialogBuilder(this)
                .setMessage(duet ? R.string.confirmation_duet : R.string.confirmation_use_sound)
                .setNegativeButton(R.string.cancel_button, null)
                .setPositiveButton(R.string.yes_button, new ExportClipClickListener(this, clip, duet))
                .show();
    }

    // ---- ads, in-app update and review ----

    public AppUpdateManager appUpdateManager;
    public ReviewManager reviewManager;

    /** The "main" banner under the screens, then the store's update check and review prompt. */
    private void setupAdsAndStore() {
        // No main banner in the ad list: no banner is loaded.
        Advertisement banner = KeyboardHelper.findAdvertisement("main", "banner");
        if (banner != null) {
            new BannerAd(banner).load(this, new BannerAdListener(this));
        }
        // Without the Play Store (play_store_fakes), Play Core's own fakes answer for it.
        boolean fakes = getResources().getBoolean(R.bool.play_store_fakes);
        appUpdateManager = fakes ? new FakeAppUpdateManager(this) : AppUpdateManagerFactory.create(this);
        reviewManager = fakes ? new FakeReviewManager(this) : ReviewManagerFactory.create(this);
        // Registered before checkStore, so install states from an update started there reach the
        // listener.
        appUpdateManager.registerListener(new InstallStateListener(this));
        checkStore();
    }

    /** Offers a flexible update when the store has one (installed once downloaded) and asks for a review. */
    public void checkStore() {
        // Both requests run on every call; only success has a listener, so a failed check shows
        // nothing.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new InAppUpdateListener(this));
        reviewManager.requestReviewFlow().addOnSuccessListener(new ReviewFlowListener(this, reviewManager));
    }

    /**
     * State shared by the activity and its fragments.
     */
    public static class ActivityViewModel extends ViewModel {
        /** The logged-in user, or null. */
        public final MutableLiveData<User> currentUser = new MutableLiveData<>();

        /**
         * Logged in means a user is held; the stored token is not looked at.
         */
        public boolean isLoggedIn() {
            return currentUser.getValue() != null;
        }

        /** Set when the own profile changed elsewhere; the profile screen then loads it again. */
        public boolean reloadProfile;
        /** The search text as typed (debounced), read by the search tabs. */
        public final MutableLiveData<String> query = new MutableLiveData<>();
        /** The text the search field starts with when the search screen opens. */
        public final MutableLiveData<String> searchText = new MutableLiveData<>();
        /** The logged-in user's credits, shown in the gift sheet. */
        public final MutableLiveData<Integer> credits = new MutableLiveData<>();
        /** Set when a conversation changed, so ThreadsFragment reloads on resume. */
        public boolean needsRefresh;
    }
}
