/*
 * Stores the server's advertisement list in preferences as JSON, using the app's shared
 * ObjectMapper from the handler registry. A failed request, an unsuccessful answer, a missing body
 * or a serialization error all leave the stored value as it was.
 */
package app.listeners;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pixplicity.easyprefs.library.Prefs;
import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.data.models.Advertisement;
import com.zenmemex.shortvideos.data.models.Wrappers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the server's ad list in the "advertisements" preference, where the ad helpers read it;
 * a failed request keeps the list stored before.
 */
public final class SplashAdvertisementsCallback implements Callback<Wrappers.Paginated<Advertisement>> {

    @Override
    public void onResponse(Call<Wrappers.Paginated<Advertisement>> call, Response<Wrappers.Paginated<Advertisement>> response) {
        if (response.isSuccessful() && response.body() != null) {
            try {
                // The list is written back to JSON so that it can be kept as one preference
                // string.
                String json = MainApplication.handlerRegistry.get(ObjectMapper.class).writeValueAsString(response.body().data);
                // A successful answer replaces the whole stored list, so ads missing from it are
                // dropped.
                Prefs.putString("advertisements", json);
            } catch (JsonProcessingException ignored) {
            }
        }
    }

    @Override
    public void onFailure(Call<Wrappers.Paginated<Advertisement>> call, Throwable t) {
    }
}
