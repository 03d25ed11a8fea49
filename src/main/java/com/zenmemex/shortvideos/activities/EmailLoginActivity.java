/*
 * Collects a name, an email and a one-time code on a login screen, copying each field's text into
 * a retained LoginViewModel so typed values survive the activity being recreated. The buttons and
 * the view model's LiveData are handed to separate listener and observer classes, which receive
 * this activity and the relevant input layouts. showErrors turns the errors object of a JSON
 * response into the view model's error map, and the errors observer then gets the email, code and
 * name layouts.
 */
package com.zenmemex.shortvideos.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.zenmemex.shortvideos.R;

import app.listeners.BackClickListener;
import app.listeners.ErrorsObserver;
import app.listeners.GenerateClickListener;
import app.listeners.SendOtpObserver;
import app.listeners.VerifyClickListener;
import app.listeners.VerifyStateObserver;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmailLoginActivity extends AppCompatActivity {

    /**
     * Obtained through ViewModelProvider, so it outlives configuration changes; onCreate refills
     * the three fields from it. sendingOtp and verifying start as false.
     */
    public static class LoginViewModel extends ViewModel {

        public MutableLiveData<Boolean> sendingOtp = new MutableLiveData<>(false);
        public MutableLiveData<Boolean> verifying = new MutableLiveData<>(false);

        /**
         * Starts with no value, so its observer is not called until showErrors posts a map.
         */
        public MutableLiveData<Map<String, String>> errors = new MutableLiveData<>();

        /**
         * Plain strings rather than LiveData: the text watchers write them on every edit, and they
         * are read back only when the activity is created.
         */
        public String name = "";
        public String email = "";
        public String otp = "";

    }

    public LoginViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_login);

        ImageButton back = findViewById(R.id.header_back);
        back.setImageResource(R.drawable.ic_baseline_close_24);
        back.setOnClickListener(new BackClickListener(this));

        TextView headerTitle = findViewById(R.id.header_title);
        headerTitle.setText(R.string.login_label);
        findViewById(R.id.header_more).setVisibility(View.GONE);

        // Must run before the fields are filled, because each setText below reads the retained
        // value.
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);

        TextInputLayout name = findViewById(R.id.name);
        // The text is restored before the watcher is attached, so restoring it does not fire
        // afterTextChanged and rewrite the same value.
        name.getEditText().setText(viewModel.name);
        name.getEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                viewModel.name = s.toString();
            }
        });
        TextInputLayout email = findViewById(R.id.email);
        email.getEditText().setText(viewModel.email);
        email.getEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                viewModel.email = s.toString();
            }
        });
        TextInputLayout otp = findViewById(R.id.otp);
        otp.getEditText().setText(viewModel.otp);
        otp.getEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                viewModel.otp = s.toString();
            }
        });

        findViewById(R.id.generate).setOnClickListener(new GenerateClickListener(this));
        View verify = findViewById(R.id.verify);
        verify.setOnClickListener(new VerifyClickListener(this));
        // Bound to this activity's lifecycle, so updates arrive only while it is started, and each
        // observer is removed on destroy. After recreation the current value is delivered straight
        // away.
        viewModel.sendingOtp.observe(this, new SendOtpObserver(this, name));
        viewModel.verifying.observe(this, new VerifyStateObserver(this, name, otp, verify));
        viewModel.errors.observe(this, new ErrorsObserver(email, otp, name));

        // Focus starts on the email field, not the name field that comes first in the code.
        email.getEditText().requestFocus();
    }

    /**
     * Throws JSONException if data has no "errors" object. Only the keys name, email and otp are
     * read, and each keeps just the first message of its array. For example
     * {"errors":{"email":["taken","invalid"],"x":["y"]}} gives {email=taken}. An empty array makes
     * getString(0) throw.
     */
    public static void showErrors(EmailLoginActivity activity, JSONObject data) throws JSONException {
        JSONObject errors = data.getJSONObject("errors");
        Map<String, String> errorsMap = new HashMap<>();
        for (String key : new String[]{"name", "email", "otp"}) {
            JSONArray errorsArray = errors.optJSONArray(key);
            if(errorsArray != null) {
                errorsMap.put(key, errorsArray.getString(0));
            }
        }
        // postValue lets this run off the main thread, and the map reaches observers later on the
        // main thread. The whole map is replaced, so a field with no entry gets no message.
        activity.viewModel.errors.postValue(errorsMap);
    }

}
