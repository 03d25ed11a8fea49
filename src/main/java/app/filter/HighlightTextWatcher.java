/*
 * Re-marks an editable text after every edit. It clears the text's character styles, then covers
 * each match of every highlighter rule with a clickable span that styles that text and handles
 * taps for its rule.
 */
package app.filter;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;

public class HighlightTextWatcher implements TextWatcher {
    public final Highlighter highlighter;
    public final TextView textView;

    public HighlightTextWatcher(Highlighter highlighter, TextView textView) {
        this.textView = textView;
        this.highlighter = highlighter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The watched view must be an EditText or this cast throws; its live text is changed in
        // place.
        Spannable spannable = ((EditText)textView).getText();
        if (!TextUtils.isEmpty(spannable)) {
            // Remove all spans from the previous change if necessary.
            CharacterStyle[] oldSpans = spannable.getSpans(0, s.length(), CharacterStyle.class);
            // Every CharacterStyle over the text is removed, including ones this watcher did not
            // add.
            for (CharacterStyle characterStyle : oldSpans)
                spannable.removeSpan(characterStyle);

            // Rules run in list order and may overlap, and each match gets its own span; two rules
            // matching the same word leave two spans on it.
            for (final Highlighter.HighlightRule rule : highlighter.rules) {
                Matcher matcher = rule.pattern.matcher(spannable);
                while (matcher.find()) {
                    // We have found a match to highlight by clicking or styling
                    int matchStart = matcher.start();
                    int matchEnd = matcher.end();

                    ClickableSpan span = new Highlighter.ClickableRuleSpan(rule);
                    spannable.setSpan(span, matchStart, matchEnd, 0);
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
