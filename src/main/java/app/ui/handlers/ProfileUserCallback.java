/*
 * Loads a profile for ProfileFragment and reports progress through the view model's state
 * LiveData. On a 200 reply it posts the wrapped user, clears the main view model's reloadProfile
 * flag, and posts LOADED. Other replies and calls that get no response post ERROR.
 */
package app.ui.handlers;

import androidx.annotation.NonNull;

import app.filter.LoadState;

import com.zenmemex.shortvideos.data.models.User;
import com.zenmemex.shortvideos.data.models.Wrappers;
import com.zenmemex.shortvideos.fragments.ProfileFragment;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileUserCallback implements Callback<Wrappers.Single<User>> {
    @NonNull public final ProfileFragment fragment;

    public ProfileUserCallback(@NonNull ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onResponse(@NonNull Call<Wrappers.Single<User>> call, Response<Wrappers.Single<User>> response) {
        MutableLiveData<LoadState> stateLiveData;
        LoadState state;
        // Only a code of exactly 200 counts as loaded. Any other code, or a null response, sets
        // ERROR and leaves reloadProfile untouched.
        if ((response != null) && (response.code() == 200)) {
            // The user is posted before the state, so the new user is queued ahead of LOADED.
            this.fragment.viewModel.user.postValue(response.body().data);
            ProfileFragment fragment = this.fragment;
            fragment.mainViewModel.reloadProfile = false;
            stateLiveData = fragment.viewModel.state;
            state = LoadState.LOADED;
        } else {
            stateLiveData = this.fragment.viewModel.state;
            state = LoadState.ERROR;
        }
        // One postValue serves both branches. It queues the value for the main thread, which lets
        // it be called from Retrofit's callback thread.
        stateLiveData.postValue(state);
    }

    @Override public void onFailure(@NonNull Call<Wrappers.Single<User>> call, Throwable throwable) {
        // Connection errors end in ERROR, the same as a non-200 reply, so observers of state
        // cannot tell the two apart.
        this.fragment.viewModel.state.postValue(LoadState.ERROR);
    }
}
