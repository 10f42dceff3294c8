/*
 * Setup step that shows a paged tutorial. Subclasses supply the pages, which are stored in the
 * injected TutorialPageList so that each page fragment can find its own page by index. The view
 * wires a ViewPager to a TutorialPagerAdapter and a tab strip, and shows or hides the left and
 * right buttons by position. The step is skipped once a preference flag is set, and setUp is what
 * writes that flag.
 */
package com.bravolio.mail.tutorial;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.di.ServiceLocator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.bravolio.mail.login.setup.SetupFragment;
import com.bravolio.mobile.oxmail.R;

import java.util.List;

public abstract class TutorialFragment extends SetupFragment {

	@Override
	public boolean shouldSkip(Context context) {
		// Injected here as well so that preferences is set even if this runs before onCreate.
		ServiceLocator.getInstance().injectTutorialFragment(this);
		return preferences.getBoolean("RESULT_RECEIVED_TUTORIAL", false);
	}

	SharedPreferences preferences;
	TutorialPageList pageList;

	TutorialPagerAdapter pagerAdapter;

	@BindView(R.id.tutorial_paging_index)
	TabLayout tabLayout;
	@BindView(R.id.tutorial_pager)
	ViewPager viewPager;

	@BindView(R.id.tutorial_paging_left)
	View leftButton;
	@BindView(R.id.tutorial_paging_right)
	View rightButton;

	@Override
	protected void setUp() {
		// Marks the tutorial as seen. The key is the same for every subclass, so once it is set
		// shouldSkip returns true for any TutorialFragment that reads the same preferences.
		preferences.edit()
				.putBoolean("RESULT_RECEIVED_TUTORIAL", true)
				.apply();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ServiceLocator.getInstance().injectTutorialFragment(this);
		// Page fragments look up their page by index in the injected TutorialPageList. Restored
		// pages are created in super.onCreate, so the list is filled first.
		List<TutorialPage> pages = createPages();
		pageList.setPages(pages);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_tutorial, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);
		setupPager();
	}

	protected abstract List<TutorialPage> createPages();

	private void setupPager() {
		List<TutorialPage> pages = pageList.getPages();
		int pageCount = pages.size();
		// The page count is fixed here; the adapter does not see later changes to the list.
		this.pagerAdapter = new TutorialPagerAdapter(getChildFragmentManager(), viewPager, pageCount);

		viewPager.setClipChildren(false);
		viewPager.setClipToPadding(false);
		// The maximum offscreen limit keeps each page fragment alive once it is created, so
		// illustrations are not destroyed when the user swipes away.
		viewPager.setOffscreenPageLimit(Integer.MAX_VALUE);
		viewPager.setAdapter(pagerAdapter);

		tabLayout.setupWithViewPager(viewPager);

		observePageChanges(pages);
	}

	private void observePageChanges(final List<TutorialPage> pages) {
		final int pageCount = pages.size();
		// Called once up front because the listener fires only on a change. With a single page
		// both buttons are hidden, since position 0 is also pageCount - 1.
		updateNavigationButtons(0, pageCount);

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateNavigationButtons(position, pageCount);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	private void updateNavigationButtons(int position, int pageCount) {
		// INVISIBLE rather than GONE keeps the buttons' space, so the layout does not shift
		// between pages.
		if (position == 0) {
			leftButton.setVisibility(View.INVISIBLE);
		} else {
			leftButton.setVisibility(View.VISIBLE);
		}

		if (position == pageCount - 1) {
			rightButton.setVisibility(View.INVISIBLE);
		} else {
			rightButton.setVisibility(View.VISIBLE);
		}
	}

	@OnClick
	public void onSkipClicked() {
		completeStep();
	}

	@OnClick
	public void onLeftClicked() {
		viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
	}

	@OnClick
	public void onRightClicked() {
		viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
	}
}
