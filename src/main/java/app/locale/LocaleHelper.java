/*
 * Reads and changes the locale of the application-wide context. The current locale comes from the
 * app resources' configuration: on Android N and later it is the first entry of the locale list,
 * and before that the deprecated single locale field. It is exposed as a language, a country or a
 * "language-country" tag. setAppLocale writes a locale into that configuration and the JVM
 * default; on N and later it returns a new configuration context, while older versions update the
 * existing resources in place and return the app context.
 */
package app.locale;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.bravolio.mail.application.OxMail;

import java.util.Locale;

public class LocaleHelper {


    private static Context createConfigContext(Context context, Configuration config) {
        return context.createConfigurationContext(config);
    }

    private static void updateResourcesConfig(Resources resources, Configuration config) {
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private static String toLocaleTag(Locale locale) {
        // Joins with a hyphen, so language "en" and country "US" give "en-US", and an empty
        // country gives "en-".
        return locale.getLanguage() + '-' + locale.getCountry();
    }

    private static Configuration getConfiguration(Context context) {
        return context.getResources().getConfiguration();
    }

    private static Context getAppContext() {
        return OxMail.getInstance();
    }

    private static Locale getCurrentLocale() {
        Configuration config = getConfiguration(getAppContext());
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? getFirstLocale(config) :
                getLegacyLocale(config);
    }

    private static Resources resourcesOf(Context context) {
        return context.getResources();
    }

    public static String getCurrentCountry() {
        return getCurrentLocale().getCountry();
    }

    public static String getCurrentLanguage() {
        return getCurrentLocale().getLanguage();
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Locale getFirstLocale(Configuration configuration) {
        // Takes only the highest-priority entry of the configured locale list.
        return configuration.getLocales().get(0);
    }

    public static String getCurrentLocaleTag() {
        return toLocaleTag(getCurrentLocale());
    }

    @SuppressWarnings("deprecation")
    private static Locale getLegacyLocale(Configuration config) {
        return config.locale;
    }

    public static Context setAppLocale(Locale locale) {
        Context context = getAppContext();
        Resources resources = resourcesOf(context);
        Configuration config = getConfiguration(context);
        applyLocale(locale, config);
        // On N and later the existing resources are not updated, so only the returned context
        // carries the new configuration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createConfigContext(context, config);
        }
        updateResourcesConfig(resources, config);
        return context;
    }

    private static void applyLocale(Locale locale, Configuration config) {
        // Also changes the JVM-wide default locale, which every default-locale lookup in the
        // process then sees.
        Locale.setDefault(locale);
        config.setLocale(locale);
    }


}
