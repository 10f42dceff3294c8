/*
 * Adds a new plain Preference to an existing PreferenceCategory. The inherited populate finds the
 * category whose key matches the plugin id and passes it to apply. apply builds the preference
 * from the key, title and summary resource ids and the click listener held in Parameters, then
 * appends it to the category. Parameters are built with ParametersBuilder. Any id the builder
 * never sets stays 0.
 */
package com.bravolio.mail.settings.plugins;

import android.content.Context;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceGroup;

/**
 * Adds a preference to the preference category with the given key.
 */
public class AddPreferencePlugin extends TargetPreferencePlugin<PreferenceCategory> {

	Parameters parameters;

	public static class Parameters {
		final int keyResId;
		final int titleResId;
		final int summaryResId;
		final Preference.OnPreferenceClickListener clickListener;

		/**
		 * All three ints are resource ids: the key is resolved to a string, while the title and
		 * summary go to the resource-id overloads.
		 */
		Parameters(int key, int titleId, int summaryId, Preference.OnPreferenceClickListener onPreferenceClickListener) {
			this.keyResId = key;
			this.titleResId = titleId;
			this.summaryResId = summaryId;
			this.clickListener = onPreferenceClickListener;
		}

		public static ParametersBuilder builder() {
			return new ParametersBuilder();
		}

		public static class ParametersBuilder {
			private int keyResId;
			private int titleResId;
			private int summaryResId;
			private Preference.OnPreferenceClickListener clickListener;

			ParametersBuilder() {
			}

			/**
			 * The builder's current values are copied into a new Parameters, so later builder
			 * changes do not alter objects already built.
			 */
			public Parameters build() {
				return new Parameters(keyResId, titleResId, summaryResId, clickListener);
			}

			public ParametersBuilder setKeyResId(int key) {
				this.keyResId = key;
				return this;
			}

			public ParametersBuilder setClickListener(Preference.OnPreferenceClickListener onPreferenceClickListener) {
				this.clickListener = onPreferenceClickListener;
				return this;
			}

			public ParametersBuilder setSummaryResId(int summaryId) {
				this.summaryResId = summaryId;
				return this;
			}

			public ParametersBuilder setTitleResId(int titleId) {
				this.titleResId = titleId;
				return this;
			}

			@Override
			public String toString() {
				return "AddPreferencePlugin.Parameters.ParametersBuilder(id=" + this.keyResId + ", titleId=" + this.titleResId + ", summaryId=" + this.summaryResId + ", onPreferenceClickListener=" + this.clickListener + ")";
			}
		}
	}


	/**
	 * id is the string resource of the target category's key; passing PreferenceCategory.class
	 * limits the match to categories.
	 */
	public AddPreferencePlugin(int id, Parameters parameters) {
		super(id, PreferenceCategory.class);
    this.parameters = parameters;
	}

	@Override
	protected void apply(PreferenceCategory preferenceCategory, PreferenceGroup preferenceParent) {
		Context context = preferenceCategory.getContext();

		Preference preference = new Preference(context);
		preference.setKey(context.getString(parameters.keyResId));
		preference.setTitle(parameters.titleResId);
		preference.setSummary(parameters.summaryResId);
		preference.setOnPreferenceClickListener(parameters.clickListener);

		// The preference goes inside the matched category, not into that category's parent group.
		preferenceCategory.addPreference(preference);
	}
}
