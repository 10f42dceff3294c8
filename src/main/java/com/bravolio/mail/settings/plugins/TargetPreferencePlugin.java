/*
 * Base for plugins that act on one existing preference. populate resolves keyResId to a key string
 * and searches the screen for a preference of preferenceClass with that key. It passes the match
 * and its parent group to the subclass's apply; when nothing is found, nothing happens.
 */
package com.bravolio.mail.settings.plugins;

import android.content.Context;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;

import app.util.PreferenceFinder;

/**
 * Abstract class for {@link PreferencePlugin}'s that want to target an existing preference.
 */
public abstract class TargetPreferencePlugin<PreferenceType extends Preference> extends PreferencePlugin {

	final int keyResId;
	Class<? extends Preference> preferenceClass;

	/**
	 * Shorthand factory returning a RemovePreferencePlugin for the given key resource.
	 */
	public static final TargetPreferencePlugin remove(int preferenceId) {
		return new RemovePreferencePlugin(preferenceId);
	}

	public TargetPreferencePlugin(int keyResId, Class<PreferenceType> preferenceClass) {
		this.keyResId = keyResId;
		this.preferenceClass = preferenceClass;
	}

	@Override
	protected void populate(PreferenceScreen preferenceScreen) {
		Context context = preferenceScreen.getContext();

		PreferenceFinder.PreferenceMatch match = PreferenceFinder.findPreference(context.getString(keyResId), preferenceScreen, preferenceClass);
		if(match != null) {
			// The unchecked cast relies on the finder having matched preferenceClass, which the
			// constructor ties to PreferenceType.
			apply((PreferenceType) match.getPreference(), match.getGroup());
		}
	}

	protected abstract void apply(PreferenceType preference, PreferenceGroup preferenceParent);
}
