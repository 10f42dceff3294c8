package com.bravolio.mail.settings.plugins;

import android.app.Activity;
import android.preference.PreferenceScreen;

/**
 * Abstract class for plugins for the {@link com.bravolio.mail.settings.SettingsFragment} to decorate <b>preferences</b>.
 */
public abstract class PreferencePlugin {

	/**
	 * Null until attach runs. PluginChain sets it right before calling populate.
	 */
	Activity activity;

	/**
	 * Attach the activity to this plugin.
	 */
	public void attach(Activity activity) {
		this.activity = activity;
	}

	protected abstract void populate(PreferenceScreen preferenceScreen);
}
