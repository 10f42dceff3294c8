package com.bravolio.mail.settings.plugins;

import android.app.Activity;
import android.preference.PreferenceScreen;

import java.util.ArrayList;
import java.util.List;

public class PluginChain {

	List<PreferencePlugin> plugins = new ArrayList<>();


	/**
	 * Add a plugin.
	 *
	 * Plugins are applied in the order they are added.
	 */
	public PluginChain add(PreferencePlugin plugin) {
		plugins.add(plugin);
		return this;
	}

	/**
	 * Each plugin is attached and populated before the next one runs, so later plugins see earlier
	 * changes such as removals. A plugin added twice runs twice.
	 */
	public void applyAll(Activity activity, PreferenceScreen preferenceScreen) {
		for (PreferencePlugin plugin : plugins) {
			plugin.attach(activity);
			plugin.populate(preferenceScreen);
		}
	}
}
