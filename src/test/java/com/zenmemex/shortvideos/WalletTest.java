/*
 * Robolectric tests of the wallet: buying credits on the server's web payment page while Play
 * billing cannot sell, turning down a Play purchase the server cannot verify, redeeming received
 * gifts once a payout method is set, the redemption history, and the start-up promotions popup.
 * Helpers act on the server directly: signIn stores the user's token in Prefs so that api calls
 * are then that user's, topUp then pays a pack by posting to the payment page, and balance reads
 * the server's figure. Other helpers drive the screens: wallet opens the wallet from the profile,
 * and tab waits for a pager tab to list a given number of rows. Because later calls act as the
 * last signed-in user, the order of signIn, topUp and login in a test decides who sends, receives
 * and redeems.
 */
package com.zenmemex.shortvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.handlers.PromotionsDialogFragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.pixplicity.easyprefs.library.Prefs;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.activities.PaymentActivity;
import com.zenmemex.shortvideos.fragments.ProfileFragment;
import com.zenmemex.shortvideos.fragments.WalletFragment;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallet: buying credits, received gifts and their redemption, the redemption history; promotions. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends BackendTest {
    /** The wallet, opened with the own profile's header icon, once its balance has loaded. */
    private static WalletFragment wallet(MainActivity main) throws InterruptedException {
        // The profile must show its loaded user before its header icon leads to the wallet.
        main.findViewById(R.id.profile).performClick();
        until(() -> current(main) instanceof ProfileFragment && ((ProfileFragment) current(main)).viewModel.user.getValue() != null);
        current(main).requireView().findViewById(R.id.header_extra).performClick();
        // The balance text ends in "credits" only once the balance has loaded, so the wait covers
        // both the navigation and the load.
        until(() -> current(main) instanceof WalletFragment && text(current(main), R.id.balance).endsWith("credits"));
        return (WalletFragment) current(main);
    }

    private static String text(Fragment fragment, int id) {
        // Throws if the fragment has no view yet, so callers wait for the view first.
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position, int id) {
        // The view holder is null for a row that is not laid out, and the call then throws.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The wallet tab at that position, once its list shows that many rows. */
    private static RecyclerView tab(WalletFragment wallet, int position, int list, int rows) throws InterruptedException {
        ((ViewPager2) wallet.requireView().findViewById(R.id.pager)).setCurrentItem(position, false);
        // ViewPager2's fragment adapter tags each page's fragment "f" plus its item id, which by
        // default is its position. The wait covers both the page's creation and its rows loading.
        until(() -> wallet.getChildFragmentManager().findFragmentByTag("f" + position) != null
                && ((RecyclerView) wallet.getChildFragmentManager().findFragmentByTag("f" + position).requireView().findViewById(list)).getAdapter().getItemCount() == rows);
        RecyclerView found = wallet.getChildFragmentManager().findFragmentByTag("f" + position).requireView().findViewById(list);
        // Gives the list a moment on the looper to bind the rows that callers read next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return found;
    }

    private int balance() throws Exception {
        // Read from the server, not from the screen, so it does not depend on the wallet
        // refreshing.
        return api.getWalletBalance().execute().body().data.balance;
    }

    /** The answer of the server's payment page (no app token: the page is for the browser). */
    private static String page(String method, String url) throws Exception {
        // OkHttp requires a body for POST and refuses one for GET, so POST gets an empty form body
        // and GET gets none.
        RequestBody body = method.equals("POST") ? RequestBody.create("", MediaType.parse("application/x-www-form-urlencoded")) : null;
        // A plain client, not the app's api, so the request carries no app token, just as a
        // browser would.
        return new OkHttpClient().newCall(new Request.Builder().url(url).method(method, body).build()).execute().body().string();
    }

    /** Signs in with Google (the api calls are then this user's); the user's id. */
    private int signIn(String googleId) throws Exception {
        Prefs.putString("server_token", api.loginWithGoogle(googleId).execute().body().token);
        // The profile request runs with the new token, so the id is that user's.
        return api.getProfile().execute().body().data.id;
    }

    /** Signs in and pays a credit pack on the web payment page. */
    private int topUp(String googleId, int credit) throws Exception {
        int id = signIn(googleId);
        // credit picks the pack, the server's redirect is the payment page, and posting to it
        // completes the payment. For example topUp("ben", 2) leaves ben with 500 credits, as the
        // server checks test shows.
        page("POST", api.rechargeWallet(credit).execute().body().data.redirect);
        return id;
    }

    private void setPayout(String mode, String address) throws Exception {
        MediaType text = MediaType.parse("text/plain");
        // The payout mode and address are sent as text parts; the response is not checked.
        api.updateProfile(null, null, null, null, null, null, null, null, null,
                Map.of("redemption_mode", RequestBody.create(mode, text), "redemption_address", RequestBody.create(address, text))).execute();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void buysCreditsOnTheWebPaymentPageWhilePlayBillingAnswersUnavailable() throws Exception {
        ActivityController<MainActivity> controller = login("ann");
        MainActivity main = controller.get();
        WalletFragment wallet = wallet(main);
        assertEquals("0 credits", text(wallet, R.id.balance));
        wallet.requireView().findViewById(R.id.add).performClick();
        RecyclerView credits = wallet.requireView().findViewById(R.id.credits);
        // The test waits for all three packs and for row 2's view holder, so every row below can
        // be clicked.
        until(() -> credits.getAdapter().getItemCount() == 3 && credits.findViewHolderForAdapterPosition(2) != null);

        // A pack sold on Google Play: there is no Play Store here, so billing cannot sell it.
        row(credits, 0, R.id.buy).performClick();
        // With no Play Store, buying this pack ends in the unknown-error toast and starts no
        // activity.
        until(() -> main.getString(R.string.error_unknown).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).peekNextStartedActivity());

        row(credits, 1, R.id.buy).performClick();
        // The web pack needs a server call before PaymentActivity starts, hence the wait.
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent payment = shadowOf(main).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        PaymentActivity page = Robolectric.buildActivity(PaymentActivity.class, payment).setup().get();
        // The payment screen loads the intent's URL into its WebView.
        assertEquals(payment.getDataString(), shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());

        // Opening the page credits nothing; completing it credits the pack, once.
        assertTrue(page("GET", payment.getDataString()).contains("Pay $3.99"));
        // Fetching the page alone credits nothing: the balance is still 0.
        assertEquals(0, balance());
        assertTrue(page("POST", payment.getDataString()).contains("500 credits were added"));
        // A second completion of the same payment adds nothing; the balance stays at 500, not
        // 1000.
        page("POST", payment.getDataString());
        assertEquals(500, balance());
        // Pausing and resuming the activity makes the wallet show the new balance.
        controller.pause().resume();
        until(() -> text(wallet, R.id.balance).equals("500 credits"));
    }

    @Test
    public void aPlayPurchaseTheServerCannotVerifyIsNeitherCreditedNorConsumed() throws Exception {
        WalletFragment wallet = wallet(login("ann").get());
        Purchase purchase = new Purchase("{\"productId\":\"credits_100\",\"purchaseToken\":\"made-up\",\"purchaseState\":1}", "signature");
        // A cancelled result with no purchases must not fail or credit anything.
        wallet.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).build(), null);
        // The purchase token is made up, so the server cannot verify it: the app shows the error
        // toast and the balance stays 0.
        wallet.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), Collections.singletonList(purchase));
        until(() -> wallet.getString(R.string.error_unknown).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, balance());
        // The server turns the same product and token down with 422.
        assertEquals(422, api.rechargeWalletWithIab("credits_100", "made-up").execute().code());
    }

    @Test
    public void redeemsAGiftOnceAPayoutIsSetAndTheHistoryShowsIt() throws Exception {
        // Ann is signed in only to learn her id; topUp then leaves ben as the api's user, so ben
        // sends the gifts.
        int ann = signIn("ann");
        topUp("ben", 2);
        // Ben sends ann three of item 1 and two of item 2.
        api.sendGift(ann, Map.of("items[0][id]", "1", "items[0][quantity]", "3", "items[1][id]", "2", "items[1][quantity]", "2")).execute();

        // The screens now run as ann.
        WalletFragment wallet = wallet(login("ann").get());
        RecyclerView gifts = tab(wallet, 0, R.id.gifts, 2);
        assertEquals("Rose", ((TextView) row(gifts, 0, R.id.name)).getText().toString());
        // Three Roses are below the redemption minimum of five, so the button is off.
        assertFalse(row(gifts, 0, R.id.redeem).isEnabled());  // 3 of a minimum of 5
        assertEquals("x2", ((TextView) row(gifts, 1, R.id.count)).getText().toString());
        assertEquals("$0.60", ((TextView) row(gifts, 1, R.id.value)).getText().toString());

        row(gifts, 1, R.id.redeem).performClick();
        confirm();
        // Redeeming without a payout method is refused with this toast.
        until(() -> "Set a payout method in your profile first.".equals(ShadowToast.getTextOfLatestToast()));
        // The payout is set for the user the api acts as, which the test needs to be ann.
        setPayout("upi", "ann@upi");
        row(gifts, 1, R.id.redeem).performClick();
        confirm();
        // The redeemed gift row leaves the list, leaving only the Rose row.
        until(() -> gifts.getAdapter().getItemCount() == 1);

        RecyclerView history = tab(wallet, 1, R.id.redemptions, 1);
        assertEquals("$0.60", ((TextView) row(history, 0, R.id.amount)).getText().toString());
        // The redemption shows in the history tab as Pending, with the gift's value.
        assertEquals("Pending", ((TextView) row(history, 0, R.id.status)).getText().toString());
    }

    @Test
    public void serverChecksPacksCreditsRecipientsMinimumsAndPayments() throws Exception {
        int ann = signIn("ann");
        // Ben ends with 500 credits and is now the api's user, so the gifts below come from ben.
        int ben = topUp("ben", 2);
        // 99 is not a pack, so the server refuses it.
        assertEquals(422, api.rechargeWallet(99).execute().code());
        // An unknown payment page answers 404.
        assertEquals(404, new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "payments/unknown").build()).execute().code());
        // Ben cannot send a gift to himself.
        assertEquals(422, api.sendGift(ben, Map.of("items[0][id]", "1", "items[0][quantity]", "1")).execute().code());
        // This gift is refused, and the balance check after it shows that neither refused gift
        // took credits.
        assertEquals(422, api.sendGift(ann, Map.of("items[0][id]", "3", "items[0][quantity]", "2")).execute().code());
        assertEquals(500, balance());
        assertEquals(200, api.sendGift(ann, Map.of("items[0][id]", "1", "items[0][quantity]", "3")).execute().code());
        // Three of item 1 cost 30 credits: 500 - 30 = 470.
        assertEquals(470, balance());

        signIn("ann");
        setPayout("paypal", "ann@example.com");
        // With a payout set, ann's three Roses are still under the minimum of five, and the server
        // explains this in the error's message field.
        assertEquals("You need at least 5 Rose gifts to redeem them.",
                new JSONObject(api.redeemItems(List.of(1)).execute().errorBody().string()).getString("message"));
        // Ann got none of item 2 in this test, and redeeming it is refused.
        assertEquals(422, api.redeemItems(List.of(2)).execute().code());
        assertEquals(3, api.getGifts(1).execute().body().data.get(0).balance);
        // Ann's three Roses are still held, and no redemption was recorded.
        assertTrue(api.getRedemptions(1).execute().body().data.isEmpty());
    }

    private static PromotionsDialogFragment promotions(MainActivity main) {
        // Scans the activity's fragments for the popup; returns null when it is not showing.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PromotionsDialogFragment) {
                return (PromotionsDialogFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void promotionsShowInAPopupOnceAtStart() throws Exception {
        // The intro flag stops IntroActivity from starting in place of the main screen.
        Prefs.putBoolean("intro_shown", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the popup, its view and the fragment of its first page, tagged "f0".
        until(() -> promotions(main) != null && promotions(main).getView() != null
                && promotions(main).getChildFragmentManager().findFragmentByTag("f0") != null);
        PromotionsDialogFragment dialog = promotions(main);
        // The server offers two promotions, and the first page shows the first one.
        assertEquals(2, ((ViewPager2) dialog.requireView().findViewById(R.id.pager)).getAdapter().getItemCount());
        assertEquals("Double credits weekend", text(dialog.getChildFragmentManager().findFragmentByTag("f0"), R.id.title));
        dialog.requireView().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing removes the popup from the fragment manager.
        assertNull(promotions(main));

        // The start stored a mark for the promotions seen, and the server lists none after it.
        long seen = Prefs.getLong("promotions_seen_until", 0);
        assertTrue(api.getPromotions(seen).execute().body().data.isEmpty());
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A second start asks again and moves the stored mark forward, but with nothing new it
        // shows no popup.
        until(() -> Prefs.getLong("promotions_seen_until", 0) > seen);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(promotions(again));
    }
}
