package app.ui.handlers;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.fragments.WalletFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns WalletFragment's SKU details response into a purchase launch for the first SKU. A toast is
 * shown when either the query or the launch ends with a non-zero code.
 */
public final class PurchaseLauncher {
    public final WalletFragment fragment;

    public PurchaseLauncher(WalletFragment walletFragment) {
        this.fragment = walletFragment;
    }

    /**
     * Only code 0 with a non-empty list leads to a purchase, and only list entry 0 is bought. Any
     * other code, a null list or an empty list shows the unknown-error toast.
     */
    public final void onSkuDetailsResponse(f.b.a.a.e_2 billingResult, List list) {
        WalletFragment walletFragment = this.fragment;
        Objects.requireNonNull(walletFragment);
        Context context;
        int messageId;
        if (billingResult.a == 0 && list != null && !list.isEmpty()) {
            list.size();
            SkuDetails skuDetails = (SkuDetails) list.get(0);
            // The single SKU is wrapped in a list so the checks below run on it. With one entry,
            // the type and package checks are skipped.
            ArrayList<SkuDetails> skuList = new ArrayList<>();
            skuList.add(skuDetails);
            if (skuList.isEmpty()) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            int skuCount = skuList.size();
            for (int k = 0; k < skuCount; k++) {
                if (skuList.get(k) == null) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
            }
            // A multi-SKU request is built with the first SKU's type and package, so every entry
            // must match both.
            if (skuList.size() > 1) {
                SkuDetails first = skuList.get(0);
                String firstType = first.b();
                int typeCount = skuList.size();
                for (int k = 0; k < typeCount; k++) {
                    if (!firstType.equals(skuList.get(k).b())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String firstPackage = first.c();
                int packageCount = skuList.size();
                for (int k = 0; k < packageCount; k++) {
                    if (!firstPackage.equals(skuList.get(k).c())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }
            f.b.a.a.d_2 params = new f.b.a.a.d_2();
            // This flag is true whenever the first SKU's c() is non-empty. It counts as an extra
            // option below, so on a client without the l flag the launch fails with p_2.f.
            params.a = !skuList.get(0).c().isEmpty();
            // c stays null, so skuToReplace is null below. The subscription-update check, the
            // skusToReplace extra and the d0 callable therefore do not apply here.
            params.b = null;
            params.e = null;
            params.c = null;
            params.d = null;
            params.f = 0;
            params.g = skuList;
            params.h = false;
            f.b.a.a.a client = walletFragment.billingClient;
            Activity activity = walletFragment.requireActivity();
            f.b.a.a.b clientImpl = (f.b.a.a.b) client;
            f.b.a.a.e_2 result;
            // Launches the billing flow for the first SKU; paths that break out here skip the listener call
            launch:
            {
                // When clientImpl.a() is false, the listener gets p_2.j at once and no buy intent
                // is built.
                if (!clientImpl.a()) {
                    result = f.b.a.a.p_2.j;
                    ((WalletFragment) clientImpl.d.b.a_4).onPurchasesUpdated(result, null);
                } else {
                    ArrayList skus = new ArrayList<>();
                    skus.addAll(params.g);
                    SkuDetails firstSku = (SkuDetails) skus.get(0);
                    String skuType = firstSku.b();
                    // Subscription SKUs ("subs") need the client's i flag.
                    if (skuType.equals("subs") && !clientImpl.i) {
                        f.o.b.d.h.n.a.b("BillingClient", "Current client doesn't support subscriptions.");
                        result = f.b.a.a.p_2.l;
                        ((WalletFragment) clientImpl.d.b.a_4).onPurchasesUpdated(result, null);
                    } else {
                        String skuToReplace = params.c;
                        if (skuToReplace != null && !clientImpl.j) {
                            f.o.b.d.h.n.a.b("BillingClient", "Current client doesn't support subscriptions update.");
                            result = f.b.a.a.p_2.m;
                            ((WalletFragment) clientImpl.d.b.a_4).onPurchasesUpdated(result, null);
                        } else if ((params.h || params.b != null || params.e != null || params.f != 0 || params.a)
                                && !clientImpl.l) {
                            f.o.b.d.h.n.a.b("BillingClient",
                                    "Current client doesn't support extra params for buy intent.");
                            result = f.b.a.a.p_2.f;
                            ((WalletFragment) clientImpl.d.b.a_4).onPurchasesUpdated(result, null);
                        } else if (skus.size() <= 1 || clientImpl.o) {
                            // Builds a log label from each SKU's string form, joined by ", " with
                            // no trailing separator. For example, two SKUs A and B give "A, B".
                            String skuDescription = "";
                            for (int k = 0; k < skus.size(); k++) {
                                String prefix = String.valueOf(skuDescription);
                                String item = String.valueOf(skus.get(k));
                                skuDescription = f.b.c.a.a.F(new StringBuilder(prefix.length() + item.length()),
                                        prefix, item);
                                if (k < skus.size() - 1) {
                                    skuDescription = String.valueOf(skuDescription).concat(", ");
                                }
                            }
                            f.o.b.d.h.n.a.a("BillingClient",
                                    new StringBuilder(String.valueOf(skuDescription).length() + 41 + skuType.length())
                                            .append("Constructing buy intent for ").append(skuDescription)
                                            .append(", item type: ").append(skuType).toString());
                            // Breaking out of this block reports the result to the listener
                            report:
                            {
                                Callable callable;
                                // With the l flag, options travel in an extra Bundle seeded with
                                // the library version. Otherwise a callable without extras is
                                // used: d0 when replacing a SKU, i_2 when not.
                                if (clientImpl.l) {
                                    Bundle extraParams = f.b.c.a.a.k0("playBillingLibraryVersion", clientImpl.b);
                                    int prorationMode = params.f;
                                    if (prorationMode != 0) {
                                        extraParams.putInt("prorationMode", prorationMode);
                                    }
                                    if (!TextUtils.isEmpty(params.b)) {
                                        extraParams.putString("accountId", params.b);
                                    }
                                    if (!TextUtils.isEmpty(params.e)) {
                                        extraParams.putString("obfuscatedProfileId", params.e);
                                    }
                                    if (params.h) {
                                        extraParams.putBoolean("vr", true);
                                    }
                                    if (!TextUtils.isEmpty(params.c)) {
                                        extraParams.putStringArrayList("skusToReplace",
                                                new ArrayList<>(Arrays.asList(new String[]{params.c})));
                                    }
                                    if (!TextUtils.isEmpty(params.d)) {
                                        extraParams.putString("oldSkuPurchaseToken", params.d);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putString("oldSkuPurchaseId", null);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putString("paymentsSessionData", null);
                                    }
                                    // enablePendingPurchases is sent only when both the m and q
                                    // flags hold.
                                    if (clientImpl.m && clientImpl.q) {
                                        extraParams.putBoolean("enablePendingPurchases", true);
                                    }
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                    ArrayList<String> offerIds = new ArrayList<>();
                                    ArrayList<Integer> offerTypes = new ArrayList<>();
                                    int skuTotal = skus.size();
                                    boolean hasOfferIdToken = false;
                                    boolean hasOfferId = false;
                                    boolean hasOfferType = false;
                                    // The three offer lists get one entry per SKU, so they stay
                                    // index-aligned with skus, using an empty string or 0 when a
                                    // value is absent. skuDetailsTokens only collects non-empty
                                    // tokens and so is not aligned.
                                    for (int k = 0; k < skuTotal; k++) {
                                        SkuDetails sku = (SkuDetails) skus.get(k);
                                        if (!sku.b.optString("skuDetailsToken").isEmpty()) {
                                            skuDetailsTokens.add(sku.b.optString("skuDetailsToken"));
                                        }
                                        String offerIdToken = "";
                                        try {
                                            // A parse failure leaves the token empty instead of
                                            // aborting the launch.
                                            offerIdToken = new JSONObject(sku.a).optString("offer_id_token");
                                        } catch (JSONException e) {
                                            // stays empty when the JSON can't be parsed
                                        }
                                        String offerId = sku.b.optString("offer_id");
                                        int offerType = sku.b.optInt("offer_type");
                                        offerIdTokens.add(offerIdToken);
                                        hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                        offerIds.add(offerId);
                                        hasOfferId |= !TextUtils.isEmpty(offerId);
                                        offerTypes.add(Integer.valueOf(offerType));
                                        hasOfferType |= offerType != 0;
                                    }
                                    if (!skuDetailsTokens.isEmpty()) {
                                        extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    // Offer ID tokens need the o flag. Without it, the listener
                                    // gets p_2.g and nothing is launched.
                                    if (hasOfferIdToken) {
                                        if (!clientImpl.o) {
                                            result = f.b.a.a.p_2.g;
                                            break report;
                                        }
                                        extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                    }
                                    // Each offer list is attached only when at least one SKU has a
                                    // non-empty or non-zero value.
                                    if (hasOfferId) {
                                        extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                    }
                                    if (hasOfferType) {
                                        extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                    }
                                    boolean hasSkuPackage;
                                    if (!TextUtils.isEmpty(firstSku.c())) {
                                        extraParams.putString("skuPackageName", firstSku.c());
                                        hasSkuPackage = true;
                                    } else {
                                        hasSkuPackage = false;
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putString("accountName", null);
                                    }
                                    // SKUs after the first are sent by their a() value. The first
                                    // one is passed to the callable itself.
                                    if (skus.size() > 1) {
                                        ArrayList<String> additionalSkus = new ArrayList<>(skus.size() - 1);
                                        for (int k = 1; k < skus.size(); k++) {
                                            additionalSkus.add(((SkuDetails) skus.get(k)).a());
                                        }
                                        extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                    }
                                    // A PROXY_PACKAGE extra on the launching activity's intent is
                                    // forwarded along with that package's installed version name.
                                    // A package that is not installed is reported as the text
                                    // "package not found" instead of failing.
                                    if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                        String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                        extraParams.putString("proxyPackage", proxyPackage);
                                        try {
                                            extraParams.putString("proxyPackageVersion",
                                                    clientImpl.e.getPackageManager()
                                                            .getPackageInfo(proxyPackage, 0).versionName);
                                        } catch (PackageManager.NameNotFoundException e) {
                                            extraParams.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    // The version is picked by priority: 15 when p is set and the
                                    // first SKU has a package name, otherwise 9 with m, otherwise
                                    // 7 when h, otherwise 6. For example, p set but an empty
                                    // package with m set gives 9.
                                    int apiVersion = clientImpl.p && hasSkuPackage ? 15
                                            : clientImpl.m ? 9 : params.h ? 7 : 6;
                                    callable = new f.b.a.a.c0(clientImpl, apiVersion, firstSku, skuType, params,
                                            extraParams);
                                } else {
                                    callable = skuToReplace != null ? new f.b.a.a.d0(clientImpl, params, firstSku)
                                            : new f.b.a.a.i_2(clientImpl, firstSku, skuType);
                                }
                                // Both the submission and the wait are bounded to 5000 ms. A
                                // timeout or cancellation gives p_2.k, and any other exception
                                // gives p_2.j.
                                Future future = clientImpl.e(callable, 5000L, null);
                                try {
                                    Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                    int responseCode = f.o.b.d.h.n.a.d(response, "BillingClient");
                                    f.o.b.d.h.n.a.e(response, "BillingClient");
                                    // A non-zero code goes to clientImpl.d and leaves through
                                    // break launch, so the listener is not called. The toast still
                                    // shows because result.a is non-zero.
                                    if (responseCode != 0) {
                                        f.o.b.d.h.n.a.b("BillingClient",
                                                new StringBuilder(52)
                                                        .append("Unable to buy item, Error response code: ")
                                                        .append(responseCode).toString());
                                        result = new f.b.a.a.e_2();
                                        result.a = responseCode;
                                        clientImpl.d(result);
                                        break launch;
                                    }
                                    // On success the PendingIntent is handed to
                                    // ProxyBillingActivity. The result becomes p_2.i, and the
                                    // listener call is skipped.
                                    Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                    intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                    activity.startActivity(intent);
                                } catch (TimeoutException | CancellationException e) {
                                    f.o.b.d.h.n.a.b("BillingClient",
                                            new StringBuilder(String.valueOf(skuDescription).length() + 68)
                                                    .append("Time out while launching billing flow: ; for sku: ")
                                                    .append(skuDescription).append("; try to reconnect").toString());
                                    result = f.b.a.a.p_2.k;
                                    break report;
                                } catch (Exception e) {
                                    f.o.b.d.h.n.a.b("BillingClient",
                                            new StringBuilder(String.valueOf(skuDescription).length() + 69)
                                                    .append("Exception while launching billing flow: ; for sku: ")
                                                    .append(skuDescription).append("; try to reconnect").toString());
                                    result = f.b.a.a.p_2.j;
                                    break report;
                                }
                                result = f.b.a.a.p_2.i;
                                break launch;
                            }
                            ((WalletFragment) clientImpl.d.b.a_4).onPurchasesUpdated(result, null);
                        } else {
                            f.o.b.d.h.n.a.b("BillingClient", "Current client doesn't support multi-item purchases.");
                            result = f.b.a.a.p_2.n;
                            ((WalletFragment) clientImpl.d.b.a_4).onPurchasesUpdated(result, null);
                        }
                    }
                }
            }
            // Only a zero code ends silently. Every other outcome shows the connection error
            // toast, including outcomes already passed to onPurchasesUpdated.
            if (result.a == 0) {
                return;
            }
            context = walletFragment.requireContext();
            messageId = R.string.error_iab_connection;
        } else {
            context = walletFragment.requireContext();
            messageId = R.string.error_unknown;
        }
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
    }
}
