/*
 * Butter Knife binding for TutorialFragment. The constructor looks up the pager, the tab strip and
 * three buttons in the inflated view, stores them in the fragment's fields, and routes clicks on
 * the left, right and skip buttons to the fragment's handlers. unbind undoes all of this and may
 * run only once.
 */
package com.bravolio.mail.tutorial;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bravolio.mobile.oxmail.R;

public class TutorialFragment_ViewBinding implements Unbinder {
	/**
	 * The binding keeps its own references to the button views so unbind can detach their click
	 * listeners after the fragment's fields are cleared; the skip button is held only here.
	 */
	private View leftButton;
	private View rightButton;
	private View skipButton;

	private TutorialFragment target;

	public TutorialFragment_ViewBinding(final TutorialFragment fragment, View view) {
		this.target = fragment;
		fragment.viewPager = Utils.findRequiredViewAsType(view, R.id.tutorial_pager, "field 'viewPager'", ViewPager.class);
		View leftButtonView = Utils.findRequiredView(view, R.id.tutorial_paging_left, "field 'leftButton' and method 'onLeftClicked'");
		fragment.leftButton = leftButtonView;
		this.leftButton = leftButtonView;
		// Debouncing listeners drop clicks that arrive before the previous one has been handled,
		// so a quick double tap moves the pager a single page.
		leftButtonView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				fragment.onLeftClicked();
			}
		});
		fragment.tabLayout = Utils.findRequiredViewAsType(view, R.id.tutorial_paging_index, "field 'tabLayout'", TabLayout.class);

		View rightButtonView = Utils.findRequiredView(
				view,
				R.id.tutorial_paging_right,
				"field 'rightButton' and method 'onRightClicked'");
		fragment.rightButton = rightButtonView;
		rightButton = rightButtonView;
		rightButtonView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				fragment.onRightClicked();
			}
		});

		View skipButtonView = Utils.findRequiredView(
				view,
				R.id.tutorial_skip,
				"method 'onSkipClicked'");
		skipButton = skipButtonView;
		skipButtonView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				fragment.onSkipClicked();
			}
		});
	}

	@Override
	public void unbind() {
		TutorialFragment target = this.target;
		// A second unbind throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.viewPager = null;
		target.leftButton = null;
		target.tabLayout = null;
		target.rightButton = null;
		leftButton.setOnClickListener(null);
		leftButton = null;
		rightButton.setOnClickListener(null);
		rightButton = null;
		skipButton.setOnClickListener(null);
		skipButton = null;
	}
}
