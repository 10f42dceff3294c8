/*
 * Feature toggles: allEnabled wins over everything, otherwise only features mapped to true are on;
 * the setters return this for chaining.
 */
package app.settings;

import java.util.HashMap;
import java.util.Map;

/**
 * Used for feature toggling.
 */
public class FeatureFlags {

    boolean allEnabled;
    Map<MailFeature,Boolean> overrides = new HashMap<>();

    /**
     * Tests if a specific feature is enabled.
     */
    public boolean isEnabled(MailFeature feature){
        if (allEnabled) {
            return true;
        }
        // Checked first so that a missing key never unboxes null into boolean.
        if (!overrides.containsKey(feature)) {
            return false;
        }
        return overrides.get(feature);
    }

    public FeatureFlags enableFeature(MailFeature feature){
        setFeature(feature,true);
        return this;
    }

    public FeatureFlags setFeature(MailFeature feature,boolean value){
        overrides.put(feature,value);
        return this;
    }
}
