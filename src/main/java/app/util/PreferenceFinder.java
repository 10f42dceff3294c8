/*
 * Finds a preference by key and type anywhere inside a nested preference tree. It also reports
 * which group directly holds the preference, so the caller can act on that group.
 */
package app.util;

import android.preference.Preference;
import android.preference.PreferenceGroup;

import java.util.Objects;

public class PreferenceFinder {
    public static class PreferenceMatch<PreferenceType extends Preference> {
        /**
         * The group is the direct parent of the preference, not the root passed to the search.
         */
        final PreferenceType preference;
        final PreferenceGroup group;

        public PreferenceMatch(PreferenceType preference, PreferenceGroup group) {
            this.preference = preference;
            this.group = group;
        }

        public PreferenceType getPreference() {
            return preference;
        }

        public PreferenceGroup getGroup() {
            return group;
        }
    }

    /**
     * Recursively searches the PreferenceGroup for a preference of a given type with the given key.
     * Returns the matching preference, cast to the given type, and the group that directly contains that preference.
     */
    public static <PreferenceType extends Preference> PreferenceMatch<PreferenceType> findPreference(String key, PreferenceGroup preferenceGroup, Class type) {
        // Depth-first in child order: each preference is tested before its subtree, so the first
        // match in that order wins and a group can itself be the match.
        for (int i = 0; i < preferenceGroup.getPreferenceCount(); i++) {
            final Preference preference = preferenceGroup.getPreference(i);
            // Objects.equals lets a null key match a preference that has no key. The type check
            // keeps the cast below from failing.
            if (Objects.equals(key, preference.getKey()) && type.isInstance(preference)) {
                final PreferenceType typedPreference = (PreferenceType) type.cast(preference);
                return new PreferenceMatch<>(typedPreference, preferenceGroup);
            }
            if (preference instanceof PreferenceGroup) {
                final PreferenceMatch<PreferenceType> match = findPreference(key, (PreferenceGroup) preference, type);
                if (match != null) {
                    return match;
                }
            }
        }
        // Null means no preference in this group or any nested group matched.
        return null;
    }
}
