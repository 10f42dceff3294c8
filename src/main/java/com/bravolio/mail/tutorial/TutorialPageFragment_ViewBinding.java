/*
 * Butter Knife binding for TutorialPageFragment. It looks up the title, text and illustration
 * holder in the inflated page view and stores them in the fragment; unbind clears them and may run
 * only once.
 */
package com.bravolio.mail.tutorial;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravolio.mobile.oxmail.R;

public class TutorialPageFragment_ViewBinding implements Unbinder {

	private TutorialPageFragment target;

	public TutorialPageFragment_ViewBinding(TutorialPageFragment fragment, View view) {
		this.target = fragment;
		// findRequiredViewAsType throws if the id is missing or the view has another type, so any
		// layout a page returns must contain all three views.
		fragment.titleView = Utils.findRequiredViewAsType(view, R.id.tutorial_page_title, "field 'titleView'", TextView.class);
		fragment.textView = Utils.findRequiredViewAsType(view, R.id.tutorial_page_text, "field 'textView'", TextView.class);
		fragment.illustrationHolder = Utils.findRequiredViewAsType(view, R.id.tutorial_page_illustration_holder, "field 'illustrationHolder'", ViewGroup.class);
	}

	@Override
	public void unbind() {
		TutorialPageFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.titleView = null;
		target.textView = null;
		target.illustrationHolder = null;
	}
}
