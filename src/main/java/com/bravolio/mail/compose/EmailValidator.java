package com.bravolio.mail.compose;

import android.util.Patterns;

/**
 * Immutable class containing mail-related reusable business logic.
 */
public class EmailValidator {

    /**
     * Validates an e-mail address. A German ß is treated as an s before matching.
     */
    public boolean isValid(CharSequence email) {
        // A null email throws NullPointerException here.
        String input = email.toString();
        boolean containsGermanSS = input.contains("ß");
        if (containsGermanSS) {
            // Patterns.EMAIL_ADDRESS accepts only ASCII letters, so an address containing ß would
            // otherwise be rejected.
            input = input.replace("ß", "s");
        }

        return Patterns.EMAIL_ADDRESS.matcher(input).matches();
    }
}
