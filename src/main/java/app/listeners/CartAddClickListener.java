/*
 * Click handler for one gift row: a tap adds one of that item to the cart's quantities map and
 * redraws just that row.
 */
package app.listeners;

import android.view.View;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Item;

/** A tap on a gift puts one more of it in the cart. */
public final class CartAddClickListener implements View.OnClickListener {
    public final MainActivity.CartAdapter adapter;
    public final Item item;
    public final int position;

    public CartAddClickListener(MainActivity.CartAdapter adapter, Item item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // merge puts 1 for an item not yet in the map, else adds 1 to its count: absent becomes 1,
        // and 2 becomes 3.
        adapter.cart.quantities.merge(item.id, 1, Integer::sum);
        // Only this row is redrawn, so position must still be the row's index in the adapter.
        adapter.notifyItemChanged(position);
    }
}
