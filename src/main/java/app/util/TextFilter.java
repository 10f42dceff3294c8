package app.util;

import com.bravolio.mail.compose.EmailValidator;

public final class TextFilter {

    private TextFilter() {
    }

    /**
     * True when the text is a valid mail address.
     */
    public static boolean matchesFilter(String text, EmailValidator validator) {
        return text != null && validator.isValid(text);
    }
}
