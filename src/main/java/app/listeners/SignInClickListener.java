package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;

import f.o.b.d.c.a.e.a;

import java.util.Objects;

/**
 * Starts sign-in from the sheet, optionally requiring the policy checkbox first.
 */
public final class SignInClickListener implements View.OnClickListener {
  public final MainActivity activity;
  public final boolean requirePolicies;
  public final CheckBox policyCheckBox;
  public final BottomSheetBehavior sheetBehavior;

  @Override
  public final void onClick(View view) {
    MainActivity mainActivity = this.activity;
    boolean requirePolicies = this.requirePolicies;
    CheckBox checkBox = this.policyCheckBox;
    BottomSheetBehavior bottomSheetBehavior = this.sheetBehavior;
    Objects.requireNonNull(mainActivity);
    // The && short-circuits. When requirePolicies is false, checkBox is never read and may be
    // absent.
    if (requirePolicies && !checkBox.isChecked()) {
      Toast.makeText(mainActivity, R.string.message_accept_policies, 0).show();
    } else {
      // The sheet state changes only once sign-in actually starts.
      bottomSheetBehavior.K(4);
      a signInClient = mainActivity.signInClient;
      Context context = signInClient.a_4;
      Intent intent;
      // Every branch builds the intent from the same context and options. The branches differ only
      // in the action set afterwards.
      switch (f.o.b.d.c.a.e.h_2.a_4[signInClient.f() - 1]) {
        case 1: {
          GoogleSignInOptions options = (GoogleSignInOptions) signInClient.c;
          f.o.b.d.c.a.e.c.g_2.a.a("getFallbackSignInIntent()");
          // Case 1 overrides the action with APPAUTH_SIGN_IN.
          intent = f.o.b.d.c.a.e.c.g_2.a(context, options);
          intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
          break;
        }
        case 2:
          // Case 2 keeps the intent as returned.
          intent = f.o.b.d.c.a.e.c.g_2.a(context, (GoogleSignInOptions) signInClient.c);
          break;
        default: {
          GoogleSignInOptions options = (GoogleSignInOptions) signInClient.c;
          f.o.b.d.c.a.e.c.g_2.a.a("getNoImplementationSignInIntent()");
          intent = f.o.b.d.c.a.e.c.g_2.a(context, options);
          // All other values set the NO_IMPL action.
          intent.setAction("com.google.android.gms.auth.NO_IMPL");
          break;
        }
      }
      // 60601 is the request code that identifies the sign-in result.
      mainActivity.startActivityForResult(intent, 60601);
    }
  }

  public SignInClickListener(MainActivity mainActivity, boolean requirePolicies, CheckBox checkBox, BottomSheetBehavior bottomSheetBehavior) {
    this.activity = mainActivity;
    this.requirePolicies = requirePolicies;
    this.policyCheckBox = checkBox;
    this.sheetBehavior = bottomSheetBehavior;
  }
}
