/*
 * Settings entry that opens a given tutorial. It builds preference parameters from the tutorial
 * key, the caller's title and summary, and a click handler that starts TutorialActivity for the
 * fragment class.
 */
package com.bravolio.mail.tutorial;

import android.content.Context;

import com.bravolio.mail.settings.plugins.AddPreferencePlugin;
import com.bravolio.mobile.oxmail.R;

public class TutorialPreferencePlugin extends AddPreferencePlugin {

	public TutorialPreferencePlugin(int beforeKeyId,
									int titleId,
									int summaryId,
									Class<? extends TutorialFragment> fragmentClass) {
		super(beforeKeyId, createParameters(titleId, summaryId, fragmentClass));
	}

	private static Parameters createParameters(int titleId,
											   int summaryId,
											   Class<? extends TutorialFragment> fragmentClass) {
		Parameters.ParametersBuilder builder = Parameters.builder();
		// Each instance uses the same key resource, whatever tutorial it opens.
		builder.setKeyResId(R.string.settings_tutorial_key);
		builder.setTitleResId(titleId);
		builder.setSummaryResId(summaryId);
		builder.setClickListener(preference -> {
			Context context = preference.getContext();
			context.startActivity(TutorialActivity.createIntent(context, fragmentClass));
			// Returning true reports the click as handled.
			return true;
		});
		return builder.build();
	}
}
