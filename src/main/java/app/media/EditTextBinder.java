package app.media;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.widget.TextView;

import app.filter.Highlighter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Puts a text into a view with its web links, @mentions and #hashtags made clickable.
 */
public final class EditTextBinder {
    public static final Pattern MENTION = Pattern.compile("@[\\w.]+");
    /**
     * Stops at the first non-word character: "#cats!" marks "#cats".
     */
    public static final Pattern HASHTAG = Pattern.compile("#\\w+");

    /** What a tap on a marked part opens; each method gets the text of the part as shown. */
    public interface LinkListener {
        /** A web link. */
        void onLinkClicked(String url);

        /** "@name". */
        void onMentionClicked(String mention);

        /** "#tag". */
        void onHashtagClicked(String hashtag);
    }

    /**
     * With a null listener the parts are only marked. A null text shows as empty.
     */
    public static void bind(TextView view, String text, LinkListener listener) {
        Highlighter highlighter = new Highlighter();
        highlighter.rules.add(new Highlighter.HighlightRule(Patterns.WEB_URL, null, listener == null ? null : listener::onLinkClicked));
        highlighter.rules.add(new Highlighter.HighlightRule(MENTION, null, listener == null ? null : listener::onMentionClicked));
        highlighter.rules.add(new Highlighter.HighlightRule(HASHTAG, null, listener == null ? null : listener::onHashtagClicked));
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        // The rules run one after another over the same text, so spans can overlap, e.g. a "#x"
        // inside a web link also gets a hashtag span.
        for (Highlighter.HighlightRule rule : highlighter.rules) {
            Matcher matcher = rule.pattern.matcher(spannable);
            while (matcher.find()) {
                spannable.setSpan(new Highlighter.ClickableRuleSpan(rule), matcher.start(), matcher.end(), 0);
            }
        }
        view.setText(spannable);
        // Without this movement method, taps never reach the clickable spans.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
