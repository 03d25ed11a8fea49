/*
 * Click handler for the report form. It reads the checked reason's label and shows a
 * non-cancellable spinner. It then sends the subject type, subject id, reason and message through
 * UserService.reportSubject, and ReportCallback takes the answer and the dialog.
 */
package app.listeners;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.material.textfield.TextInputLayout;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.ReportActivity;

import app.api.UserService;

/**
 * Sends the report with the chosen reason (empty when none is chosen) and the message.
 */
public final class ReportSubmitClickListener implements View.OnClickListener {
    public final ReportActivity activity;
    public final RadioGroup reasons;
    public final TextInputLayout message;
    public final String subjectType;
    public final long subjectId;

    public ReportSubmitClickListener(ReportActivity activity, RadioGroup reasons, TextInputLayout message,
                                     String subjectType, long subjectId) {
        this.activity = activity;
        this.reasons = reasons;
        this.message = message;
        this.subjectType = subjectType;
        this.subjectId = subjectId;
    }

    @Override
    public final void onClick(View v) {
        // With nothing checked the group returns -1 (View.NO_ID), findViewById finds no view, and
        // the reason becomes an empty string.
        RadioButton checked = reasons.findViewById(reasons.getCheckedRadioButtonId());
        // The reason sent is the button's visible label text, not its id.
        String reason = checked != null ? checked.getText().toString() : "";
        KProgressHUD progress = new KProgressHUD(activity);
        progress.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progress.setLabel(activity.getString(R.string.progress_title));
        // Not cancellable, so Back or a tap outside cannot close the dialog while the report is in
        // flight.
        progress.setCancellable(false);
        progress.show();
        MainApplication.handlerRegistry.get(UserService.class)
                .reportSubject(subjectType, subjectId, reason, message.getEditText().getText().toString())
                .enqueue(new ReportCallback(activity, progress));
    }
}
