package app.util;

import android.util.Patterns;

/**
 * Checks that a string entered as a service address is a web URL.
 */
public class ServiceUrlValidator {

    public boolean isValid(String url) {
        return url != null && Patterns.WEB_URL.matcher(url.trim()).matches();
    }
}
