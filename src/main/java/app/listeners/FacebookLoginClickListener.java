package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.Profile;
import com.facebook.login.LoginClient;
import com.facebook.login.a;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts a Facebook login asking only for the email permission. When logoutFirst is set, the
 * policy checkbox must be ticked first.
 */
public final class FacebookLoginClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final boolean logoutFirst;
    public final CheckBox policyCheckBox;
    public final BottomSheetBehavior sheet;
    public FacebookLoginClickListener(MainActivity activity, boolean logoutFirst, CheckBox policyCheckBox, BottomSheetBehavior sheet) {
        this.activity = activity;
        this.logoutFirst = logoutFirst;
        this.policyCheckBox = policyCheckBox;
        this.sheet = sheet;
    }
    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        boolean logoutFirst = this.logoutFirst;
        CheckBox policyCheckBox = this.policyCheckBox;
        BottomSheetBehavior sheet = this.sheet;
        boolean started = false;
        // With logoutFirst set and the box unticked, only a toast is shown; the sheet and stored
        // login state stay untouched.
        if (logoutFirst && !policyCheckBox.isChecked()) {
            Toast.makeText(activity, R.string.message_accept_policies, 0).show();
        } else {
            sheet.K(4);
            com.facebook.login.n_2 loginManager = com.facebook.login.n_2.a();
            // Reset the stored access token and profile before a new login
            try {
                AccessToken.e(null);
                Profile.b(null);
                SharedPreferences.Editor editor = loginManager.c.edit();
                // apply() writes the flag asynchronously; any exception from this reset is
                // swallowed so the login still proceeds.
                editor.putBoolean("express_login_allowed", false);
                editor.apply();
            } catch (Exception e) {}
            Collection collection = Collections.singletonList("email");
            if (collection != null) {
                // A publish or manage permission in a read request throws before any request is
                // built or logged.
                for (String permission : (Collection<String>) collection) {
                    if (com.facebook.login.n_2.b(permission)) {
                        String message = String.format("Cannot pass a publish or manage permission (%s) to a request for read authorization",
                                permission);
                        throw new f.k.i_2(message);
                    }
                }
            }
            com.facebook.login.h_2 behavior = loginManager.a_4;
            // The request gets an unmodifiable copy of the permissions.
            Set permissions = Collections.unmodifiableSet(collection != null ? new HashSet<>(collection) : new HashSet<>());
            a audience = loginManager.b_3;
            String authType = loginManager.d;
            HashSet<f.k.v> loggingBehaviors = f.k.l_2.a_4;
            com.facebook.internal.b0.e();
            String appId = f.k.l_2.c;
            // Each click creates a fresh random auth id.
            String authId = UUID.randomUUID().toString();
            LoginClient.Request request = new LoginClient.Request(behavior, permissions, audience, authType, appId, authId);
            request.k = AccessToken.c();
            com.facebook.internal.b0.c(activity, "activity");
            com.facebook.login.j_2 logger = com.facebook.login.n_2.a.a(activity);
            // Without a logger the start event is skipped; a JSON error only drops the extras, not
            // the event.
            if (logger != null) {
                Bundle bundle = com.facebook.login.j_2.b(request.j);
                try {
                    JSONObject object = new JSONObject();
                    object.put("login_behavior", request.a_4.toString());
                    object.put("request_code", LoginClient.i());
                    object.put("permissions", TextUtils.join(",", request.b));
                    object.put("default_audience", request.c.toString());
                    object.put("isReauthorize", request.k);
                    String facebookVersion = logger.c;
                    if (facebookVersion != null) {
                        object.put("facebookVersion", facebookVersion);
                    }
                    bundle.putString("6_extras", object.toString());
                } catch (JSONException e) {}
                com.facebook.appevents.x eventsLogger = logger.a;
                if (f.k.l_2.a()) {
                    eventsLogger.a.f("fb_mobile_login_start", null, bundle);
                }
            }
            int requestCode = ((com.facebook.internal.d_2.b) null).Login.toRequestCode();
            com.facebook.login.m_2 callback = new com.facebook.login.m_2(loginManager);
            Map<Integer, com.facebook.internal.d_2.a> callbacks = com.facebook.internal.d_2.b;
            // Register the result callback once per request code
            synchronized (com.facebook.internal.d_2.class) {
                com.facebook.internal.b0.c(callback, "callback");
                // An existing callback for this code is kept; the class lock makes the check and
                // the put atomic.
                if (!com.facebook.internal.d_2.b.containsKey(requestCode)) {
                    com.facebook.internal.d_2.b.put(requestCode, callback);
                }
            }
            Intent intent = new Intent();
            HashSet<f.k.v> currentLoggingBehaviors = f.k.l_2.a_4;
            com.facebook.internal.b0.e();
            // The request travels as a parcelable inside a bundle.
            intent.setClass(f.k.l_2.i, FacebookActivity.class);
            intent.setAction(request.a_4.toString());
            Bundle bundle = new Bundle();
            bundle.putParcelable("request", request);
            intent.putExtra("com.facebook.LoginFragment:Request", bundle);
            com.facebook.internal.b0.e();
            // If no activity resolves for the explicit FacebookActivity intent, started stays
            // false and nothing is launched.
            if (f.k.l_2.i.getPackageManager().resolveActivity(intent, 0) != null) {
                try {
                    activity.startActivityForResult(intent, LoginClient.i());
                    started = true;
                } catch (ActivityNotFoundException e) {}
            }
            // On failure the manager first records an ERROR result for this request, then the same
            // exception is thrown.
            if (!started) {
                f.k.i_2 exception = new f.k.i_2("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.");
                loginManager.c(activity, LoginClient.Result.b.ERROR, null, exception, false, request);
                throw exception;
            }
        }
    }
}
