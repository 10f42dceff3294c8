package com.bravolio.mail.notification;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

/**
 * Text styling for notification lines.
 */
public class Spans {

    /**
     * The text with its first prefixLength characters in bold, e.g. ("Ann Hi", 3) gives "Ann" bold.
     */
    public static Spannable styledPrefix(String text, int prefixLength) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(prefixLength, text.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
