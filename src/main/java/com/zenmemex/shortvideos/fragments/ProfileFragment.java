/*
 * Shows a user profile: the signed-in user's own when the "user" argument is absent or not
 * positive, otherwise another user's by id. A fragment-scoped ProfileViewModel holds the load
 * state and the loaded User. reload starts a UserService call that reports to ProfileUserCallback,
 * while ProfileStateObserver and ProfileBinder, registered in onViewCreated, react to those
 * LiveData values. onResume either reloads or, once a user is present, builds the tabs pager
 * through setupTabs. The fragment also routes link, mention and hashtag taps to MainActivity and
 * starts a chat through createThread behind a progress overlay.
 */
package com.zenmemex.shortvideos.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.User;
import com.zenmemex.shortvideos.data.models.Wrappers;

import app.navigation.actions.ActionShowFollowersDirections;
import app.navigation.actions.ActionShowMessagesDirections;
import app.api.UserService;
import app.filter.LoadState;
import app.media.EditTextBinder;
import app.ui.handlers.CancelDialogListener;
import app.clips.core.ui.OwnProfileTabFragment;
import app.clips.core.ui.ProfileBackClickListener;
import app.ui.handlers.ProfileLoginClickListener;
import app.ui.handlers.ProfileFollowClickListener;
import app.clips.core.ui.ProfileFollowedClickListener;
import app.clips.core.ui.ProfileFollowersClickListener;
import app.ui.handlers.ProfileUserCallback;
import app.ui.handlers.ProfileMenuClickListener;
import app.ui.handlers.ProfilePhotoShareListener;
import app.clips.core.ui.ProfileQrClickListener;
import app.ui.handlers.ProfileStateObserver;
import app.ui.handlers.ProfileTabConfigurator;
import app.ui.handlers.ProfileBinder;
import app.ui.handlers.ProfileDialogClickListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends Fragment implements EditTextBinder.LinkListener {

    /**
     * Default for a missing "user" argument; together with the check below, it means "own
     * profile".
     */
    public static final int NO_USER = 0;
    
    public MainActivity.ActivityViewModel mainViewModel;
    public ProfileViewModel viewModel;
    
    @Nullable
    public Integer userId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int userArg = requireArguments().getInt("user", NO_USER);
        // Any value of 0 or less becomes null: "user"=42 gives userId 42, while a missing argument
        // or 0 gives null, which later selects getProfile() instead of getUser(id).
        userId = userArg > 0 ? userArg : null;
        // Scoped to this fragment, so the load state and user outlive view recreation and
        // configuration changes but are not shared with other profile fragments.
        viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        mainViewModel = new ViewModelProvider(requireActivity()).get(MainActivity.ActivityViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //Header
        View backButton = view.findViewById(R.id.header_back);
        backButton.setOnClickListener(new ProfileBackClickListener(this));
        // The back button and, below, the actions row appear only when another user's profile is
        // shown.
        backButton.setVisibility((userId != null) ? View.VISIBLE : View.GONE);
        TextView headerTitle = view.findViewById(R.id.header_title);
        headerTitle.setText(R.string.profile_label);
        View more = view.findViewById(R.id.header_more);
        more.setOnClickListener(new ProfileMenuClickListener(this));
        //general props
        SimpleDraweeView photo = view.findViewById(R.id.photo);
        photo.setOnClickListener(new ProfilePhotoShareListener(this));
        View actions = view.findViewById(R.id.actions);
        actions.setVisibility((userId != null) ? View.VISIBLE : View.GONE);
        MaterialButton follow = view.findViewById(R.id.follow);
        follow.setOnClickListener(new ProfileFollowClickListener(this));
        View chat = view.findViewById(R.id.chat);
        chat.setOnClickListener(new ProfileLoginClickListener(this));
        View followers = view.findViewById(R.id.followers_count);
        followers.setOnClickListener(new ProfileFollowersClickListener(this));
        View followings = view.findViewById(R.id.followed_count);
        followings.setOnClickListener(new ProfileFollowedClickListener(this));
        View loading = view.findViewById(R.id.loading);
        // Bound to the view lifecycle owner, so these observers are removed when the view is
        // destroyed and are not added twice when onViewCreated runs again.
        viewModel.state.observe(getViewLifecycleOwner(), new ProfileStateObserver(this, loading));
        //QR
        View qr = view.findViewById(R.id.qr);
        qr.setOnClickListener(new ProfileQrClickListener(this));
        viewModel.user.observe(getViewLifecycleOwner(),
                new ProfileBinder(this, view, photo, actions, follow, qr));
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewPager2 pager = getView().findViewById(R.id.pager);
        LoadState state = viewModel.state.getValue();
        User user = viewModel.user.getValue();
        // Reloads when the activity flags reloadProfile or nothing is loaded yet, but not while a
        // load is LOADING; the early return skips tab setup on that pass.
        if (mainViewModel.reloadProfile || user == null) {
            if (state != LoadState.LOADING){
                reload(false);
                return;
            }
        }
        // A recreated view has a fresh pager with no adapter, so the tabs are rebuilt from the
        // cached user; an existing adapter is left alone.
        if (user != null && pager.getAdapter() == null) {
            setupTabs(user);
        }
    }

    /** Loads the user again; a load already under way is started a second time only when forced. */
    public final void reload(boolean force) {
        if (!force && viewModel.state.getValue() == LoadState.LOADING) {
            return;
        }
        // postValue hands the value to the main thread later, so getValue() may still return the
        // old state until it is delivered.
        viewModel.state.postValue(LoadState.LOADING);
        UserService userService = MainApplication.handlerRegistry.get(UserService.class);
        (userId == null ? userService.getProfile()
                : userService.getUser(userId)
        ).enqueue(new ProfileUserCallback(this));
    }

    @Override
    public void onLinkClicked(String url) {
        MainActivity main = (MainActivity) requireActivity();
        main.openLink(url, null, false);
    }

    @Override
    public void onMentionClicked(String username) {
        MainActivity main = (MainActivity)requireActivity();
        //strip the initial '@'
        main.showProfile(username.substring(1));
    }

    @Override
    public void onHashtagClicked(String text) {
        ArrayList<String> hashtags = new ArrayList<>();
        //strip the initial '#'
        hashtags.add(text.substring(1));
        Bundle filter = new Bundle();
        filter.putStringArrayList("hashtags", hashtags);
        MainActivity main = (MainActivity) requireActivity();
        // The title keeps the '#' while the filter holds the bare tag: "#dance" gives title
        // "#dance" and hashtags ["dance"].
        main.showClips(text, filter);
    }

    public final void setupTabs(User user) {
        TabLayout tabs = getView().findViewById(R.id.tabs);
        ViewPager2 pager = getView().findViewById(R.id.pager);
        // The adapter captures this user, so the tab count and arguments stay as they were for the
        // user present when the tabs were set up.
        RecyclerView.Adapter adapter = new ProfileTabsAdapter(user, this);
        pager.setAdapter(adapter);
        TabLayoutMediator tabMediator = new TabLayoutMediator(tabs, pager, new ProfileTabConfigurator(this));
        tabMediator.attach();
    }

    /**
     * Does nothing until a user is loaded; the flag is passed on to choose which list the
     * followers screen shows.
     */
    public final void setFollowing(boolean following) {
        User user = viewModel.user.getValue();
        if (user != null) {
            MainActivity activity = ((MainActivity)requireActivity());
            activity.getNavController().navigate(new ActionShowFollowersDirections(user.id, following, null));
        }
    }

    public final void startChat() {
        User user = viewModel.user.getValue();
        // Three early exits: no loaded user, a user flagged blocked (toast only), or one flagged
        // blocking (asks to unblock first).
        if (user == null) return;
        else if (user.blocked) {
            Toast.makeText(requireContext(), R.string.message_blocked, Toast.LENGTH_SHORT).show();
            return;
        }
        else if (user.blocking) {
            new MaterialAlertDialogBuilder(requireContext())
                    .setMessage(R.string.confirmation_unblock_user)
                    .setNegativeButton(R.string.cancel_button, CancelDialogListener.INSTANCE)
                    .setPositiveButton(R.string.yes_button, new ProfileDialogClickListener(this))
                    .show();
            // The chat starts again once the unblock succeeds (ProfileBlockCallback).
            return;
        }
        FragmentActivity activity = requireActivity();
        KProgressHUD progress = new KProgressHUD(activity);
        progress.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progress.setLabel(getString(R.string.progress_title));
        // Not cancellable, so the overlay stays until one of the two callbacks below dismisses it.
        progress.setCancellable(false);
        progress.show();
        MainApplication.handlerRegistry.get(UserService.class)
                .createThread(user.id).enqueue(new Callback<Wrappers.Single<com.zenmemex.shortvideos.data.models.Thread>>() {
                    @Override
                    public void onResponse(Call<Wrappers.Single<com.zenmemex.shortvideos.data.models.Thread>> call,
                            Response<Wrappers.Single<com.zenmemex.shortvideos.data.models.Thread>> response) {
                        // Only a successful response navigates; an unsuccessful one just closes
                        // the overlay with no message.
                        if (response != null && response.isSuccessful()) {
                            com.zenmemex.shortvideos.data.models.Thread chat = response.body().data;
                            MainActivity main = (MainActivity)ProfileFragment.this.requireActivity();
                            // The messages screen receives "@" plus the username as its title and
                            // the new thread's id.
                            main.getNavController().navigate(new ActionShowMessagesDirections("@"+user.username, chat.id, null));
                        }
                        progress.dismiss();
                    }
                    @Override
                    public void onFailure(Call<Wrappers.Single<com.zenmemex.shortvideos.data.models.Thread>> call, Throwable t) {
                        progress.dismiss();
                    }
                });
    }

    /**
     * Static, so it gets the user through its constructor rather than from the fragment.
     */
    public static class ProfileTabsAdapter extends FragmentStateAdapter {

        public final User user;

        public ProfileTabsAdapter(User user, @NonNull Fragment fragment) {
            super(fragment);
            this.user = user;
        }

        @Override
        public int getItemCount() {
            // For the own profile there are four tabs: 0 own clips ("mine"), 1 "liked", 2 "saved",
            // 3 OwnProfileTabFragment; any other user gets just tab 0 with their id.
            return user.me ? 4 : 1;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            Bundle params = new Bundle();
            switch (position) {
                case 1:
                    params.putBoolean("liked", true);
                    break;
                case 2:
                    params.putBoolean("saved", true);
                    break;
                case 3:
                    // Returned without the arguments bundle that the ClipGridFragment tabs
                    // receive.
                    return new OwnProfileTabFragment();
                default:
                    if (!user.me) params.putInt("user", user.id);
                    else params.putBoolean("mine", true);
                    break;
            }
            Fragment fragment = new ClipGridFragment();
            Bundle args = new Bundle();
            args.putBundle("params", params);
            // Every ClipGridFragment tab gets a null title and "ads" set to false.
            args.putString("title", null);
            args.putBoolean("ads", false);
            fragment.setArguments(args);
            return fragment;
        }
    }

    public static class ProfileViewModel extends ViewModel {

        /**
         * Starts as IDLE rather than LOADING, so the first onResume passes the loading check and
         * triggers a reload, while user stays null until a load delivers one.
         */
        public final MutableLiveData<LoadState> state = new MutableLiveData<>(LoadState.IDLE);
        public final MutableLiveData<User> user = new MutableLiveData<>();
    }
}
