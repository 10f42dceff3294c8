/*
 * Gives each page the shared page layout and leaves title, text and illustration to subclasses.
 */
package com.bravolio.mail.tutorial;

import com.bravolio.mobile.oxmail.R;

public abstract class TutorialPageBase implements TutorialPage {
	@Override
	public int getLayoutId() {
		return R.layout.fragment_tutorial_page;
	}
}
