package app.util;

import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

/**
 * Finds the asset page of a folder (help, privacy_policy, terms_conditions) in the device language.
 * Pages are stored as {@code <folder>/<lang>/index.html}; "en" is the fallback.
 */
public final class LocalizedAssets {

    static final String DEFAULT_LANGUAGE = "en";
    static final String ASSET_URL = "file:///android_asset/";
    static final String PAGE = "index.html";

    private LocalizedAssets() {
    }

    public static String buildLocalizedPageUrl(AssetManager assetManager, String deviceId, String folder) {
        String lang = Locale.getDefault().getLanguage();
        String dir = DEFAULT_LANGUAGE;
        try {
            String[] languages = assetManager.list(folder);
            if (languages != null && Arrays.asList(languages).contains(lang)) {
                dir = lang;
            }
        } catch (IOException e) {
            // keep the default language
        }
        String url = ASSET_URL + folder + "/" + dir + "/" + PAGE;
        if (deviceId != null) {
            url += "?deviceId=" + Uri.encode(deviceId);
        }
        return url;
    }
}
