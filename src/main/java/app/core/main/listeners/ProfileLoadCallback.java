/*
 * Retrofit callback that puts the fetched User into the edit fragment's view model and sets the
 * form's load state to match the outcome.
 */
package app.core.main.listeners;

import app.filter.LoadState;

import com.zenmemex.shortvideos.data.models.User;
import com.zenmemex.shortvideos.data.models.Wrappers;
import com.zenmemex.shortvideos.fragments.EditProfileFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the edit form with the signed-in user's profile; any failure sets ERROR.
 */
public class ProfileLoadCallback implements Callback<Wrappers.Single<User>> {
    public final EditProfileFragment fragment;

    public ProfileLoadCallback(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<Wrappers.Single<User>> call, Response<Wrappers.Single<User>> response) {
        if (response.isSuccessful()) {
            // The user is set before LOADED, so code reacting to the state change can find the
            // data already there.
            fragment.viewModel.user.postValue(response.body().data);
            fragment.viewModel.loadState.postValue(LoadState.LOADED);
        } else {
            // A non-2xx response leaves the previously held user unchanged.
            fragment.viewModel.loadState.postValue(LoadState.ERROR);
        }
    }

    @Override
    public void onFailure(Call<Wrappers.Single<User>> call, Throwable t) {
        // Called for network or conversion failures, where no response exists.
        fragment.viewModel.loadState.postValue(LoadState.ERROR);
    }
}
