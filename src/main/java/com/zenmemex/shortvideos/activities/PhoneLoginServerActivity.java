/*
 * Runs a two-step phone login: the user picks a country code and enters a number, requests a
 * one-time code, then submits the code and a name to log in. All input lives in LoginViewModel.
 * Text watchers copy every edit into it, and the fields are refilled from it on creation, so
 * entries survive configuration changes. The send and verify buttons read the view model when
 * clicked, and three LiveData fields feed observers that control the form's views and error
 * display. showErrors turns a server error response into a field-keyed map posted to the errors
 * LiveData.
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
import com.hbb20.CountryCodePicker;
import com.zenmemex.shortvideos.R;

import app.listeners.PhoneLoginCloseClickListener;
import app.listeners.CountryCodeChangeListener;
import app.listeners.LoginFieldsObserver;
import app.listeners.MainVisibilityObserver;
import app.listeners.PhoneLoginErrorObserver;
import app.listeners.PhoneSendCodeListener;
import app.listeners.PhoneVerifyListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneLoginServerActivity extends AppCompatActivity {
    public LoginViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        // The shared header is repurposed: its back button gets a close icon and a closing
        // listener, the title is set, and the overflow view is hidden.
        ImageButton closeBtn = findViewById(R.id.header_back);
        closeBtn.setImageResource(R.drawable.ic_baseline_close_24);
        closeBtn.setOnClickListener(new PhoneLoginCloseClickListener(this));
        TextView title = findViewById(R.id.header_title);
        title.setText(R.string.login_label);
        View more = findViewById(R.id.header_more);
        more.setVisibility(View.GONE);
        // Obtained through ViewModelProvider, so the same instance survives activity recreation;
        // every later step reads or writes this object.
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        CountryCodePicker ccp = findViewById(R.id.cc);
        // Preselects the picker from the stored code, 91 by default. The change listener is given
        // both the activity and the picker.
        ccp.setCountryForPhoneCode(viewModel.countryCode);
        ccp.setOnCountryChangeListener(new CountryCodeChangeListener(this, ccp));
        final TextInputLayout phoneCtrl = findViewById(R.id.phone);
        // Registering the phone field lets the picker format and validate the number typed there.
        ccp.registerCarrierNumberEditText(phoneCtrl.getEditText());
        // The text is restored before the watcher is attached, so restoring does not trigger it.
        // After that, every edit copies the whole text into viewModel.phone.
        phoneCtrl.getEditText().setText(viewModel.phone);
        phoneCtrl.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                viewModel.phone = s.toString();
            }
        });
        // The one-time code and name fields follow the same restore-then-watch pattern as the
        // phone field.
        final TextInputLayout otpCtrl = findViewById(R.id.otp);
        otpCtrl.getEditText().setText(viewModel.otp);
        otpCtrl.getEditText().addTextChangedListener(new TextWatcher() {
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
        final TextInputLayout nameCtrl = findViewById(R.id.name);
        nameCtrl.getEditText().setText(viewModel.name);
        nameCtrl.getEditText().addTextChangedListener(new TextWatcher() {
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
        findViewById(R.id.generate).setOnClickListener(new PhoneSendCodeListener(this));
        final View verifyButton = findViewById(R.id.verify);
        verifyButton.setOnClickListener(new PhoneVerifyListener(this));
        // Observers are registered after all views are looked up: exists is observed with the name
        // field, otpSent with the name, code and verify views, and errors with all three input
        // layouts.
        viewModel.exists.observe(this, new MainVisibilityObserver(this, nameCtrl));
        viewModel.otpSent.observe(this, new LoginFieldsObserver(this, nameCtrl, otpCtrl, verifyButton));
        viewModel.errors.observe(this, new PhoneLoginErrorObserver(phoneCtrl, otpCtrl, nameCtrl));
        // Focus starts on the phone field, the first input of the flow.
        phoneCtrl.getEditText().requestFocus();
    }

    /**
     * Reads the "errors" object from a response and posts the first message of each of the
     * phone, OTP and name fields, as EmailLoginActivity.showErrors does for its fields.
     */
    public static void showErrors(PhoneLoginServerActivity activity, JSONObject data) throws JSONException {
        // getJSONObject throws JSONException when "errors" is absent, and that exception
        // propagates to the caller; each per-field array is optional.
        JSONObject errors = data.getJSONObject("errors");
        Map<String, String> errorsMap = new HashMap<>();
        // Only these three keys are read. For example, {"errors":{"otp":["Invalid","Expired"]}}
        // yields a map whose only entry maps otp to "Invalid".
        for (String key : new String[]{"phone", "otp", "name"}) {
            JSONArray errorsArray = errors.optJSONArray(key);
            if (errorsArray != null) {
                errorsMap.put(key, errorsArray.getString(0));
            }
        }
        // postValue lets this be called off the main thread; observers receive the map on the main
        // thread.
        activity.viewModel.errors.postValue(errorsMap);
    }

    public static class LoginViewModel extends ViewModel {
        /**
         * Default country code, used to preselect the picker. The phone, code and name strings
         * start empty rather than null, so the requests built from them start from empty strings.
         */
        public int countryCode = 91;
        public MutableLiveData<Boolean> otpSent;
        public MutableLiveData<Boolean> exists;
        public MutableLiveData<Map<String, String>> errors;
        public String phone = "";
        public String otp = "";
        public String name = "";

        public LoginViewModel() {
            // exists and otpSent start as false, so their observers get a definite first value.
            // errors starts with no value, so its observer is not called until one is set.
            exists = new MutableLiveData<>(false);
            otpSent = new MutableLiveData<>(false);
            errors = new MutableLiveData<>();
        }
    }
}
