package com.zenmemex.shortvideos.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.hbb20.CountryCodePicker;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.R;

import app.listeners.FirebaseSendCodeListener;
import app.listeners.FirebaseSignInListener;
import app.listeners.FirebaseVerifyListener;

/**
 * Phone login through Firebase: Firebase texts and checks the code, and its ID token is then
 * exchanged for the server's token (PhoneAuthCompleteListener), which goes back as the "token"
 * extra like the other login screens.
 */
public class PhoneLoginFirebaseActivity extends AppCompatActivity {
    /**
     * Each showProgress call makes a new HUD and replaces the one held here. The HUD cannot be
     * cancelled by the user.
     */
    public KProgressHUD progressDialog;
    /** Set once Firebase has sent the code; a credential needs it. */
    public String verificationId;
    public CountryCodePicker cc;
    public TextInputLayout phone;
    public TextInputLayout otp;
    public View verify;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_phone_login);
        ImageButton closeBtn = findViewById(R.id.header_back);
        closeBtn.setImageResource(R.drawable.ic_baseline_close_24);
        closeBtn.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.header_title)).setText(R.string.login_label);
        findViewById(R.id.header_more).setVisibility(View.GONE);
        // Firebase knows the user only by the number, so no name is asked for.
        findViewById(R.id.name).setVisibility(View.GONE);
        cc = findViewById(R.id.cc);
        phone = findViewById(R.id.phone);
        // The picker reads the number from the phone field and combines it with the chosen country
        // code.
        cc.registerCarrierNumberEditText(phone.getEditText());
        otp = findViewById(R.id.otp);
        // There is nothing to verify until a code is sent, so the OTP field starts hidden and
        // verify starts disabled.
        otp.setVisibility(View.GONE);
        verify = findViewById(R.id.verify);
        verify.setEnabled(false);
        // Sending the code and verifying it are handled by listeners that receive this activity.
        findViewById(R.id.generate).setOnClickListener(new FirebaseSendCodeListener(this));
        verify.setOnClickListener(new FirebaseVerifyListener(this));
        phone.getEditText().requestFocus();
    }

    /**
     * Shows a spinner that cannot be cancelled, with the progress title as its label.
     */
    public void showProgress() {
        progressDialog = new KProgressHUD(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.progress_title))
                .setCancellable(false)
                .show();
    }

    /** Signs in to Firebase with the code typed or read from the SMS. */
    public void signIn(PhoneAuthCredential credential) {
        // Passing the activity scopes the completion listener to it, so the listener is removed
        // when the activity stops.
        FirebaseAuth.getInstance().signInWithCredential(credential)
                .addOnCompleteListener(this, new FirebaseSignInListener(this));
    }
}
