/*
 * Shows one tutorial page, picked by the index argument from the TutorialPageList. onCreate reads
 * the index and looks up the page, onCreateView inflates that page's layout, and onActivityCreated
 * fills in the title, text and illustration. The adapter then reports visibility changes through
 * onIllustrationShown and onIllustrationHidden.
 */
package com.bravolio.mail.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.bravolio.mobile.oxmail.R;

import app.di.ServiceLocator;

public class TutorialPageFragment extends Fragment {

	int index;

	TutorialPageList pageList;

	TutorialPage page;
	TutorialPage.Illustration.VisibilityListener visibilityListener;
	TutorialPage.Illustration.OnDestroyListener destroyListener;

	@BindView(R.id.tutorial_page_illustration_holder)
	ViewGroup illustrationHolder;
	@BindView(R.id.tutorial_page_title)
	TextView titleView;
	@BindView(R.id.tutorial_page_text)
	TextView textView;

	protected void onIllustrationShown() {
		if (visibilityListener != null) {
			visibilityListener.onShown();
		}
	}

	protected void onIllustrationHidden() {
		if (visibilityListener != null) {
			visibilityListener.onHidden();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// page is set in onCreate, which runs before this, so the page's own layout can be used
		// here.
		View view = inflater.inflate(page.getLayoutId(), container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	private void setTitleFromPage() {
		int title = page.getTitleId();
		titleView.setText(title);
	}

	private void setTextFromPage() {
		int text = page.getTextId();
		textView.setText(text);
	}

	private void addIllustration() {
		FragmentActivity activity = requireActivity();
		// The holder is passed as parent for the factory, and the returned view is then added to
		// it here.
		TutorialPage.Illustration illustration = page.createIllustration(activity, illustrationHolder);
		View view = illustration.getView();
		illustrationHolder.addView(view);
		// The listeners are taken from the illustration only at this point; until then, show and
		// hide calls do nothing.
		this.visibilityListener = illustration.getOnVisibilityChangedListener();
		this.destroyListener = illustration.getOnDestroyListener();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitleFromPage();
		setTextFromPage();
		addIllustration();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: index must be read and pageList injected before the lookup. The lookup
		// throws if index falls outside the list.
		TutorialPageFragmentBuilder.injectArguments(this);
		ServiceLocator.getInstance().injectTutorialPageFragment(this);
		page = pageList.getPages().get(index);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This is set only once addIllustration has run and the illustration had a destroy
		// listener. A fragment destroyed before its view was built calls nothing.
		if (destroyListener != null) {
			destroyListener.onDestroy();
		}
	}
}
