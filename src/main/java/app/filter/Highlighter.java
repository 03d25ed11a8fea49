/*
 * Holds the regular expressions to mark in text, each paired with an optional styler and an
 * optional click handler. It also defines the span that carries one rule onto matched text;
 * HighlightTextWatcher walks the rules and attaches one such span per match.
 */
package app.filter;

import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class Highlighter {
    public interface StyleApplier {
        public void applyStyle(TextPaint textPaint);
    }

    public interface MatchClickListener {
        public void onMatchClicked(String text);
    }

    // Track a set of all regular expressions to highlight
    public List<HighlightRule> rules = new ArrayList<HighlightRule>();

    /**
     * pattern is required. styler and clickCallback may each be null, which skips styling or click
     * handling for that rule.
     */
    public static class HighlightRule {
        public final Pattern pattern;
        public final MatchClickListener clickCallback;
        public final StyleApplier styler;

        public HighlightRule(@NonNull final Pattern pattern, @Nullable final StyleApplier styler,
                             @Nullable final MatchClickListener clickCallback) {
            this.pattern = pattern;
            this.styler = styler;
            this.clickCallback = clickCallback;
        }
    }

    public static class ClickableRuleSpan extends ClickableSpan {
        public Highlighter.HighlightRule rule;

        public ClickableRuleSpan(Highlighter.HighlightRule rule) {
            this.rule = rule;
        }

        @Override
        public void onClick(View widget) {
            if (rule.clickCallback != null) {
                // The clicked view must be a TextView with Spanned text. The span's current bounds
                // give the text it covers, so edits that shift the span still report the words
                // under it.
                Spanned spanned = (Spanned) ((TextView) widget).getText();
                int start = spanned.getSpanStart(this);
                int end = spanned.getSpanEnd(this);
                CharSequence matchedText = spanned.subSequence(start, end);
                rule.clickCallback.onMatchClicked(matchedText.toString());
            }
            widget.invalidate(); // update view after click
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            // Let the rule style the matched text
            if (this.rule.styler != null)
                rule.styler.applyStyle(textPaint);

            // Runs after the rule's styler, so ClickableSpan's default link colour and underline
            // override any colour or underline the styler set.
            super.updateDrawState(textPaint);
        }
    }
}
