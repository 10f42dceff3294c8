/*
 * ButterKnife-style binder for OnboardingWithServerFragment. The constructor looks up each
 * required view in the inflated source, stores it in the fragment's fields and attaches listeners
 * that call the fragment's handlers. It keeps references to the listened views and text watchers,
 * so unbind can detach exactly those listener objects and null the fragment's view fields. unbind
 * can run once per binding: it clears the target first, so a second call throws
 * IllegalStateException.
 */
package com.bravolio.mail.onboarding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.mobile.oxmail.R;
import com.reginald.editspinner.EditSpinner;

public class OnboardingWithServerFragment_ViewBinding implements Unbinder {
	/**
	 * Views that got listeners are kept apart from the fragment fields, because unbind nulls those
	 * fields before it detaches the listeners.
	 */
	private View mailView;

	/**
	 * The watcher instance is stored because removeTextChangedListener needs the same object that
	 * was added.
	 */
	private TextWatcher mailTextWatcher;

	private View serverView;

	private TextWatcher serverTextWatcher;

	private View nextButtonView;

	private View registerView;

	private View backButtonView;

	private OnboardingWithServerFragment target;

	public OnboardingWithServerFragment_ViewBinding(final OnboardingWithServerFragment target, View source) {
		this.target = target;
		View view;
		// The description strings name the fields and methods involved and serve as the failure
		// message when a required view is missing.
		target.scrollView = Utils.findRequiredViewAsType(source, R.id.login_onboarding_scrollview, "field 'scrollView'", ScrollView.class);
		view = Utils.findRequiredView(source, R.id.onboarding_mail, "field 'mail' and method 'onMailChanged'");
		target.mail = Utils.castView(view, R.id.onboarding_mail, "field 'mail'", EditText.class);
		mailView = view;
		// Only onTextChanged forwards to the fragment; the before and after hooks do nothing.
		mailTextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				target.onMailChanged();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		((TextView) view).addTextChangedListener(mailTextWatcher);
		// The server field carries three bindings: its field, editor actions routed to
		// onMailAction and text changes routed to onServerChanged.
		view = Utils.findRequiredView(source, R.id.onboarding_server, "field 'server', method 'onMailAction', and method 'onServerChanged'");
		target.server = Utils.castView(view, R.id.onboarding_server, "field 'server'", EditSpinner.class);
		serverView = view;
		((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
				return target.onMailAction(actionId);
			}
		});
		serverTextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				target.onServerChanged();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		((TextView) view).addTextChangedListener(serverTextWatcher);
		view = Utils.findRequiredView(source, R.id.onboarding_execute, "field 'nextButton' and method 'onNextClicked'");
		target.nextButton = Utils.castView(view, R.id.onboarding_execute, "field 'nextButton'", Button.class);
		nextButtonView = view;
		// Clicks go through DebouncingOnClickListener, which calls doClick; all three buttons are
		// wired the same way.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onNextClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.onboarding_register, "field 'register' and method 'onRegisterClicked'");
		target.register = Utils.castView(view, R.id.onboarding_register, "field 'register'", Button.class);
		registerView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onRegisterClicked();
			}
		});
		target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
		// The back button is looked up only to attach its click handler; no fragment field
		// receives it.
		view = Utils.findRequiredView(source, R.id.backButton, "method 'onBackClicked'");
		backButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onBackClicked();
			}
		});
	}

	@Override
	public void unbind() {
		OnboardingWithServerFragment target = this.target;
		// Clearing this.target before anything else makes a repeated unbind fail here instead of
		// touching detached views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.scrollView = null;
		target.mail = null;
		target.server = null;
		target.nextButton = null;
		target.register = null;
		target.background = null;

		((TextView) mailView).removeTextChangedListener(mailTextWatcher);
		mailTextWatcher = null;
		mailView = null;
		((TextView) serverView).setOnEditorActionListener(null);
		((TextView) serverView).removeTextChangedListener(serverTextWatcher);
		serverTextWatcher = null;
		serverView = null;
		// Click listeners are cleared by setting null, since a View holds only one click listener.
		nextButtonView.setOnClickListener(null);
		nextButtonView = null;
		registerView.setOnClickListener(null);
		registerView = null;
		backButtonView.setOnClickListener(null);
		backButtonView = null;
	}
}
