package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.PhoneLoginServerActivity;
import com.zenmemex.shortvideos.data.models.Token;

import org.json.JSONObject;

public class PhoneLoginTokenCallback implements s.f_2<Token> {
    public final PhoneLoginServerActivity activity;
    public final f.t.a.e_2 progressDialog;

    public PhoneLoginTokenCallback(PhoneLoginServerActivity activity, f.t.a.e_2 progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(s.d_2<Token> call, Throwable t) {
        Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_SHORT).show();
        progressDialog.a();
    }

    @Override
    public void b(s.d_2<Token> call, s.a0<Token> response) {
        // Runs before anything else, even when response is null. A null response then shows
        // nothing.
        progressDialog.a();
        if (response != null) {
            // When response.a() is true, response.b goes back to the caller as the "token" extra
            // with RESULT_OK.
            if (response.a()) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("token", response.b);
                activity.setResult(Activity.RESULT_OK, returnIntent);
                activity.finish();
            } else if (response.a.i == 422) {
                try {
                    String body = response.c.n();
                    JSONObject details = new JSONObject(body);
                    PhoneLoginServerActivity.showErrors(activity, details);
                } catch (Exception ignored) {
                }
            } else {
                Toast.makeText(activity, R.string.error_server, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
