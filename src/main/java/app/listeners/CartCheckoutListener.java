/*
 * Turns the main activity's cart into a gift for the clip's owner when clicked. It collapses the
 * bottom sheet, collects every cart entry with a positive quantity, and then either shows an
 * empty-cart toast or shows a blocking spinner and enqueues a send-gift call through the
 * registered user service. SendGiftCallback receives the activity and the spinner along with the
 * asynchronous reply.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Clip;
import com.zenmemex.shortvideos.data.models.Item;

import app.api.UserService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CartCheckoutListener implements View.OnClickListener {
    public final MainActivity activity;
    public final BottomSheetBehavior bottomSheet;
    public final Clip clip;

    public CartCheckoutListener(final MainActivity activity, final BottomSheetBehavior bottomSheet, final Clip clip) {
        this.activity = activity;
        this.bottomSheet = bottomSheet;
        this.clip = clip;
    }

    @Override
    public final void onClick(final View v) {
        final MainActivity activity = this.activity;
        final BottomSheetBehavior bottomSheet = this.bottomSheet;
        final Clip clip = this.clip;
        // The sheet is collapsed first, so it closes whether or not the cart turns out to be
        // empty.
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        Item.CartItem item;
        List<Item.CartItem> items = new ArrayList<>();
        // The cart maps item id to quantity, and entries at zero or below are skipped. For
        // example, a cart of {3→2, 5→0} yields one item with id 3 and quantity 2.
        for (Map.Entry<Integer, Integer> entry : activity.cart.quantities.entrySet()) {
            if (entry.getValue() > 0) {
                item = new Item.CartItem();
                item.id = entry.getKey();
                item.quantity = entry.getValue();
                items.add(item);
            }
        }
        if (items.isEmpty()) {
            Toast.makeText(activity, R.string.message_empty_cart, Toast.LENGTH_SHORT).show();
        } else {
            final KProgressHUD dialog = new KProgressHUD(activity);
            dialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            dialog.setLabel(activity.getString(R.string.progress_title));
            // Not cancellable, so back presses and outside taps do not dismiss the spinner while
            // the request is pending.
            dialog.setCancellable(false);
            dialog.show();
            HashMap<String, String> data = new HashMap<>();
            // Fields are keyed by list position, giving items[0][id] and items[0][quantity] for
            // the first item, and every value is sent as a string.
            for (int i = 0; i < items.size(); i++) {
                data.put("items[" + i + "][id]", items.get(i).id + "");
                data.put("items[" + i + "][quantity]", items.get(i).quantity + "");
            }
            UserService service = MainApplication.handlerRegistry.get(UserService.class);
            service.sendGift(clip.user.id, data).enqueue(new SendGiftCallback(activity, dialog));
        }
    }
}
