/*
 * Retrofit callback that hands the data list of a successful catalogue answer to the cart adapter;
 * other answers and failures change nothing.
 */
package app.listeners;

import com.zenmemex.shortvideos.data.models.Item;
import com.zenmemex.shortvideos.data.models.Wrappers;

import com.zenmemex.shortvideos.activities.MainActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Puts the gift catalogue into the cart sheet; a failed load leaves it empty. */
public class ItemsCallback implements Callback<Wrappers.Paginated<Item>> {
    public final MainActivity.CartAdapter adapter;

    public ItemsCallback(MainActivity.CartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Call<Wrappers.Paginated<Item>> call, Response<Wrappers.Paginated<Item>> response) {
        if (response.isSuccessful()) {
            // Only the items of the answered page reach the list.
            adapter.submitList(response.body().data);
        }
    }

    /**
     * Failure is dropped, and the sheet keeps whatever list it had.
     */
    @Override
    public void onFailure(Call<Wrappers.Paginated<Item>> call, Throwable t) {
    }
}
