/*
 * A radio button is built for each reason in a string array, and ReportSubmitClickListener
 * receives the group, the message field and the subject's type and id from the intent. The
 * server's refusal comes back through showErrors, which posts into the ViewModel.
 * ReportErrorObserver then shows the result on the message field. Because the errors live in the
 * ViewModel, a shown error stays after a rotation.
 */
package com.zenmemex.shortvideos.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.zenmemex.shortvideos.R;

import app.listeners.ReportCloseClickListener;
import app.listeners.ReportErrorObserver;
import app.listeners.ReportSubmitClickListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Report form for a subject (a user, from the flag on their profile): a reason from the list and
 * an optional message. The server checks both.
 */
public class ReportActivity extends AppCompatActivity {
    /**
     * Intent extra keys used to start this screen; the submit listener receives their values.
     */
    public static final String EXTRA_SUBJECT_TYPE = "subject_type";
    public static final String EXTRA_SUBJECT_ID = "subject_id";

    /** The server's error message under the key "message", when the last report was refused. */
    public static class ReportViewModel extends ViewModel {
        /**
         * Empty until the first refused report. postValue replaces the whole map each time.
         */
        public final MutableLiveData<Map<String, String>> errors = new MutableLiveData<>();
    }

    public ReportViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ImageButton back = findViewById(R.id.header_back);
        back.setImageResource(R.drawable.ic_baseline_close_24);
        back.setOnClickListener(new ReportCloseClickListener(this));
        ((TextView) findViewById(R.id.header_title)).setText(R.string.report_label);
        findViewById(R.id.header_more).setVisibility(View.GONE);
        viewModel = new ViewModelProvider(this).get(ReportViewModel.class);

        RadioGroup reasons = findViewById(R.id.reasons);
        for (String reason : getResources().getStringArray(R.array.report_reasons)) {
            RadioButton button = new RadioButton(this);
            // Each button needs its own id, because RadioGroup tracks the checked child by view
            // id.
            button.setId(View.generateViewId());
            button.setText(reason);
            reasons.addView(button);
        }
        TextInputLayout message = findViewById(R.id.message);
        viewModel.errors.observe(this, new ReportErrorObserver(message));
        findViewById(R.id.submit).setOnClickListener(new ReportSubmitClickListener(this, reasons, message,
                getIntent().getStringExtra(EXTRA_SUBJECT_TYPE), getIntent().getLongExtra(EXTRA_SUBJECT_ID, 0)));
    }

    /** Shows the message of a 422 answer; throws JSONException when it has none. */
    public static void showErrors(ReportActivity activity, JSONObject data) throws JSONException {
        // The map is filled before anything is posted, so a missing "message" throws and leaves
        // the current errors unchanged.
        Map<String, String> errors = new HashMap<>();
        errors.put("message", data.getString("message"));
        // postValue lets this run off the main thread, for example from a network callback.
        activity.viewModel.errors.postValue(errors);
    }
}
