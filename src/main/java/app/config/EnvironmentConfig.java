package app.config;

import okhttp3.logging.HttpLoggingInterceptor;

public class EnvironmentConfig {
    /**
     * Treats the empty string the same as null.
     */
    public String nonEmptyOrNull(String aBuildConfig) {
        if (aBuildConfig != null && !aBuildConfig.isEmpty())
            return aBuildConfig;

        return null;
    }

    /** Login name preset by this flavor's build; empty means none is configured. */
    static final String PRESET_USERNAME = "";

    /**
     * @return the preset username if this build configures one, else `fallback`.
     */
    public String getPresetUsername(String fallback) {
        String preset = nonEmptyOrNull(PRESET_USERNAME);
        return preset != null ? preset : fallback;
    }

    public HttpLoggingInterceptor.Level getLogLevel() {
        // Always HEADERS, whatever the environment.
        return HttpLoggingInterceptor.Level.HEADERS;
    }

    public boolean isProduction() {
        return isEnabled("prod");
    }

    /**
     * @param flavors the flavor names to check.
     * @return true only if production is enabled and "prod" is among `flavors`.
     */
    public boolean isProductionIn(String... flavors) {
        if (!isProduction())
            return false;

        for (String flavor : flavors) {
            if ("prod".equals(flavor))
                return true;
        }

        return false;
    }

    public boolean isEnabled(String aBuildConfig) {
        aBuildConfig = nonEmptyOrNull(aBuildConfig);
        // Only the exact, case-sensitive value "false" disables. Any other non-empty value
        // enables, so "FALSE" counts as enabled.
        return aBuildConfig != null && !aBuildConfig.isEmpty() && !aBuildConfig.equals("false");
    }
}
