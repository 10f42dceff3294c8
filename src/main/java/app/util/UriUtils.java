/*
 * Helpers for Uri values and for mail address text. Covers checking for a mailto link, reading the
 * part after the scheme, returning a rebuilt Uri with one more query parameter, and turning
 * comma-separated text into a list of trimmed items.
 */
package app.util;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class UriUtils {

    private UriUtils() {
    }

    public static boolean isMailto(Uri uri) {
        // The scheme compare ignores case, so MAILTO: counts too, and a null uri gives false.
        return uri != null && "mailto".equalsIgnoreCase(uri.getScheme());
    }

    public static String getSchemeSpecificPart(Uri uri) {
        return uri.getSchemeSpecificPart();
    }

    public static Uri withQueryParameter(Uri uri, String key, String value) {
        return uri.buildUpon().appendQueryParameter(key, value).build();
    }

    /**
     * "a@b.c, d@e.f" gives [a@b.c, d@e.f]; blank entries are dropped.
     */
    public static List<String> splitCommaList(String list) {
        List<String> items = new ArrayList<>();
        for (String item : list.split(",")) {
            String trimmed = item.trim();
            if (!trimmed.isEmpty()) {
                items.add(trimmed);
            }
        }
        return items;
    }
}
