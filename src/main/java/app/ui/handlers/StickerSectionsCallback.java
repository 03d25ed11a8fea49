/*
 * Stores the result of loading the sticker sections in the activity's view model. On success it
 * stores the sections, then LOADED. An unsuccessful answer or a failed call gives ERROR.
 */
package app.ui.handlers;

import com.zenmemex.shortvideos.activities.StickerPickerActivity;
import com.zenmemex.shortvideos.data.models.StickerSection;
import com.zenmemex.shortvideos.data.models.Wrappers;

import app.filter.LoadState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Publishes the sticker sections, then the state (StickerStateObserver reads the sections).
 */
public class StickerSectionsCallback implements Callback<Wrappers.Paginated<StickerSection>> {
    public final StickerPickerActivity activity;

    public StickerSectionsCallback(StickerPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Wrappers.Paginated<StickerSection>> call, Response<Wrappers.Paginated<StickerSection>> response) {
        if (response.isSuccessful()) {
            // setValue runs observers right away, so if LOADED were set first, its observer would
            // read the old sections.
            activity.viewModel.sections.setValue(response.body().data);
            activity.viewModel.state.setValue(LoadState.LOADED);
        } else {
            // On error the sections keep their previous value.
            activity.viewModel.state.setValue(LoadState.ERROR);
        }
    }

    @Override
    public void onFailure(Call<Wrappers.Paginated<StickerSection>> call, Throwable t) {
        activity.viewModel.state.setValue(LoadState.ERROR);
    }
}
