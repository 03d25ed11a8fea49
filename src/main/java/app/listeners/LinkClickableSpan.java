/*
 * Text span that makes its text tappable, passing the held text to the main activity's openLink
 * and drawing it as an underlined link.
 */
package app.listeners;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zenmemex.shortvideos.activities.MainActivity;

public class LinkClickableSpan extends ClickableSpan {
    public final MainActivity activity;
    public final String text;

    public LinkClickableSpan(MainActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }
    @Override
    public void onClick(View view) {
        activity.openLink(text, null, false);
    }
    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Set after super so these two settings win over whatever the base class applied.
        super.updateDrawState(textPaint);
        textPaint.setColor(textPaint.linkColor);
        textPaint.setUnderlineText(true);
    }
}
