/*
 * Turns HTML into a short plain-text preview. htmlToPreview first unescapes entities, then
 * stripHtml removes the head, styles and tags and collapses whitespace, and the result is cut to
 * the IntValue limit. ellipsize never shortens text; it only appends an ellipsis once the text
 * reaches the limit.
 */
package com.bravolio.mail.model.mapper;

import app.config2.IntValue;

import java.util.regex.Pattern;

public class HtmlPreview {
    public static String ellipsize(String text, IntValue value) {
        if (text == null) return "";
        // With a limit of 10, a 10-character text comes back as 11 characters, the last being the
        // ellipsis; a 9-character text is returned unchanged.
        if (text.length() >= value.get()) return text + '\u2026';
        return text;
    }

    public static String htmlToPreview(String html, IntValue value) {
        String preview = stripHtml(org.apache.commons.lang3.StringEscapeUtils.unescapeHtml4(html));
        return preview.length() < value.get() ? preview : preview.substring(0, value.get());
    }

    private static String stripHtml(String html) {
        return Pattern.compile("<!DOCTYPE[^>]*>.*?</head>", Pattern.DOTALL)
                .matcher(html)
                .replaceFirst("")
                .replaceAll("&#\\d*;", "")
                .replaceAll("&nbsp;", " ")
                .replaceAll("(?s)<style.*?>.*?</style>", "")
                .replaceAll("</?!?[a-zA-Z\\[\\]-]+[^>]*>", " ")
                .replaceAll("\\s+", " ")
                .replaceAll("(^[ \\t\\xA0\\u1680\\u180e\\u2000-\\u200a\\u202f\\u205f\\u3000]*)|([ \\t\\xA0\\u1680\\u180e\\u2000-\\u200a\\u202f\\u205f\\u3000]*$)", "")
                .trim();
    }
}
