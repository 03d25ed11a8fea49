/*
 * Shows fetched promotions in a dialog on the main activity. On a successful reply it records the
 * current time under promotions_seen_until. It then shows a PromotionsDialogFragment with the
 * promotions, but only if the list is non-empty and the activity is at least resumed. Failures and
 * unsuccessful replies do nothing.
 */
package app.listeners;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.pixplicity.easyprefs.library.Prefs;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Promotion;
import com.zenmemex.shortvideos.data.models.Wrappers;

import app.ui.handlers.PromotionsDialogFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromotionsCallback implements Callback<Wrappers.Paginated<Promotion>> {
    public final MainActivity activity;

    public PromotionsCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onResponse(Call<Wrappers.Paginated<Promotion>> call, Response<Wrappers.Paginated<Promotion>> response) {
        if (response == null || !response.isSuccessful()) {
            return;
        }
        // The timestamp is written for every successful response, even when the list is empty or
        // the dialog is not shown.
        Prefs.putLong("promotions_seen_until", System.currentTimeMillis());
        List<Promotion> promotions = response.body().data;
        // The RESUMED check keeps the fragment from being shown while the activity is paused or
        // stopped, where a fragment transaction after state saving would throw.
        if (!promotions.isEmpty() && activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            PromotionsDialogFragment fragment = new PromotionsDialogFragment();
            Bundle args = new Bundle();
            // The list is copied into an ArrayList because putParcelableArrayList requires that
            // type.
            args.putParcelableArrayList("promotions", new ArrayList<>(promotions));
            fragment.setArguments(args);
            fragment.show(activity.getSupportFragmentManager(), null);
        }
    }

    @Override
    public void onFailure(Call<Wrappers.Paginated<Promotion>> call, Throwable t) {

    }
}
