/*
 * Hosts one tutorial fragment and finishes when that fragment reports completion. createIntent
 * stores the fragment's class name in the intent, and on first creation getTutorialFragment turns
 * that name back into a new instance by reflection.
 */
package com.bravolio.mail.tutorial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.R;
import com.bravolio.mail.base.BaseActivity;
import com.bravolio.mail.login.setup.SetupFragment;

public class TutorialActivity extends BaseActivity {

	public static Intent createIntent(final Context context, final Class<? extends TutorialFragment> fragmentClass) {
		Intent intent = new Intent(context, TutorialActivity.class);
		intent.putExtra("EXTRA_CLASS", fragmentClass.getName());
		return intent;

	}

	private TutorialFragment getTutorialFragment() {
		String fragmentName = getIntent().getStringExtra("EXTRA_CLASS");
		try {
			Class<?> fragmentClass = Class.forName(fragmentName);
			// newInstance needs a public no-argument constructor. A missing extra, an unknown
			// name, or a class that is not a TutorialFragment all end up as an
			// IllegalArgumentException.
			return (TutorialFragment) fragmentClass.newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	private void showTutorial() {
		TutorialFragment fragment = getTutorialFragment();
		fragment.setListener(new SetupFragment.Listener() {
			@Override
			public void onComplete(SetupFragment fragment) {
				finish();
			}
		});
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.content, fragment);
		transaction.commit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.bravolio.mobile.oxmail.R.layout.activity_tutorial);
		// On recreation the fragment manager restores the fragment already added, so adding
		// another here would stack a second copy.
		if (savedInstanceState != null) {
			return;
		}
		showTutorial();
	}
}
