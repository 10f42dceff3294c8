package com.bravolio.mail.base;

/**
 * Caches the string forms of the boolean values
 */
public class BooleanStrings {

    /**
     * Fixed at class load to the strings returned by Boolean.toString.
     */
    public static final CharSequence trueText, falseText;

    static {
        trueText = Boolean.TRUE.toString();
        falseText = Boolean.FALSE.toString();
    }
}
