/*
 * Removes the preference with the given key from the group that holds it, matching any Preference
 * type.
 */
package com.bravolio.mail.settings.plugins;

import android.preference.Preference;
import android.preference.PreferenceGroup;

public class RemovePreferencePlugin extends TargetPreferencePlugin<Preference> {

	public RemovePreferencePlugin(int id) {
		super(id, Preference.class);
	}

	@Override
	protected void apply(Preference preference, PreferenceGroup preferenceParent) {
		preferenceParent.removePreference(preference);
	}
}
