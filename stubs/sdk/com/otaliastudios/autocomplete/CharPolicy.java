/*
 * Stand-in for otaliastudios Autocomplete (com.otaliastudios:autocomplete, not served): a query
 * is the word after a trigger character (e.g. '@') up to the cursor; it is marked with a span so
 * the callback can find the range to replace.
 */
package com.otaliastudios.autocomplete;

import android.text.Spannable;
import android.text.Spanned;

public class CharPolicy {
    private final char trigger;
    /** The query this policy marked last, if still marked. */
    private QuerySpan span;

    private static final class QuerySpan {
    }

    public CharPolicy(char trigger) {
        this.trigger = trigger;
    }

    /** Marks and reports the query when the cursor ends "<trigger>word" at the start of a word. */
    boolean shouldShowPopup(Spannable text, int cursor) {
        onDismiss(text);
        if (cursor < 0) {
            return false;  // no cursor: the text was set, not typed
        }
        int start = cursor;
        while (start > 0 && (Character.isLetterOrDigit(text.charAt(start - 1)) || text.charAt(start - 1) == '_')) {
            start--;
        }
        if (start == 0 || text.charAt(start - 1) != trigger || start > 1 && !Character.isWhitespace(text.charAt(start - 2))) {
            return false;
        }
        span = new QuerySpan();
        text.setSpan(span, start, cursor, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return true;
    }

    CharSequence getQuery(Spannable text) {
        return span == null ? "" : text.subSequence(text.getSpanStart(span), text.getSpanEnd(span));
    }

    /** Unmarks this policy's query (another policy's mark on the same text stays). */
    void onDismiss(Spannable text) {
        if (span != null) {
            text.removeSpan(span);
            span = null;
        }
    }

    /** Start and end of the marked query, or null. */
    public static int[] getQueryRange(Spannable text) {
        QuerySpan[] spans = text.getSpans(0, text.length(), QuerySpan.class);
        return spans.length == 0 ? null : new int[]{text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])};
    }
}
