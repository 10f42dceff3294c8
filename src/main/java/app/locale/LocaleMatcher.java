/*
 * Decides whether a locale tag is covered by a list of language entries, and turns its own
 * "language-country" tag into a Locale. supportsLocale lowercases the tag, then accepts it if any
 * entry contains the whole tag as a substring, or if an entry without a hyphen contains the tag's
 * language part.
 */
package app.locale;

import java.util.List;
import java.util.Locale;

public class LocaleMatcher {

    private List<String> languages;

    private final String localeTag;

    public LocaleMatcher(String localeTag) {
        this.localeTag = localeTag;
    }

    private boolean isLanguageOnlyMatch(String locale, String language) {
        // For "de-at" the language part is "de", so an entry "de" matches but "de-de" does not.
        final String languageOfLocale = locale.split("-")[0];
        return !language.contains("-") && language.contains(languageOfLocale);
    }

    private boolean containsTag(String localeTag, String language) {
        return language.contains(localeTag);
    }

    public boolean isLanguagesUnset() {
        return languages == null;
    }

    public Locale toLocale() {
        try {
            final String[] languageAndCountry = localeTag.split("-");
            return new Locale(
                    languageAndCountry[0],// language
                    languageAndCountry[1] // country
            );
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new IllegalArgumentException("Please use a default language with language and country code, e.g. en-us");
        }
    }

    public boolean supportsLocale(String locale) {
        locale = locale.toLowerCase();
        for (String language : languages) {
            if (containsTag(locale, language) || isLanguageOnlyMatch(locale, language)) {
                return true;
            }
        }
        return false;
    }
}
