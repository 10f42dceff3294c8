/*
 * Keeps the context unless a language list is set and the current locale tag is unsupported, then
 * switches the app locale to the matcher's locale.
 */
package app.locale;

import android.content.Context;

public class ContextLocalizer {

    public static Context localize(Context context, LocaleMatcher locale) {
        if (locale.isLanguagesUnset()) {
            return context;
        }
        if(!locale.supportsLocale(LocaleHelper.getCurrentLocaleTag())){
            context = LocaleHelper.setAppLocale(locale.toLocale());
        }

        return context;
    }


}
