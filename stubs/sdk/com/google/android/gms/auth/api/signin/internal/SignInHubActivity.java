/*
 * Stand-in for Google Sign-In's sign-in screen (see GoogleSignIn), also Facebook Login's
 * (FacebookActivity): under its title (the manifest's label) the user types the account (an email)
 * and signs in with it, or backs out.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_ACCOUNT = "account";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getTitle());
        EditText email = new EditText(this);
        email.setHint("Email");
        email.setContentDescription("Email");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        Button next = new Button(this);
        next.setText("Next");
        next.setOnClickListener(v -> {
            // Unlike Google's account picker, any typed text, trimmed and lowercased, becomes the
            // account.
            String account = email.getText().toString().trim().toLowerCase(Locale.ROOT);
            if (!TextUtils.isEmpty(account)) {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCOUNT, account));
                finish();
            }
        });
        layout.addView(title);
        layout.addView(email);
        layout.addView(next);
        setContentView(layout);
    }
}
