package app.util;

import android.net.Uri;

import com.google.common.base.Charsets;
import com.google.common.hash.Hashing;

/**
 * Keys for cached resources and checks on the URLs they come from.
 */
public final class CacheKeys {

    private CacheKeys() {
    }

    /**
     * A stable, file-name safe key (hex digest) for a resource's URL or source value.
     */
    public static String buildCacheKey(String source) {
        return Hashing.sha256().hashString(source, Charsets.UTF_8).toString();
    }

    public static boolean isWebUrl(String url, ServiceUrlValidator validator) {
        return validator.isValid(url);
    }

    public static boolean isHttps(String url) {
        return url != null && "https".equalsIgnoreCase(Uri.parse(url.trim()).getScheme());
    }
}
