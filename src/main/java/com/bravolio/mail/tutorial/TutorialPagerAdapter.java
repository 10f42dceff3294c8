/*
 * Pager adapter that makes one TutorialPageFragment per position and tells pages when they become
 * the current page or stop being it. It keeps a map of live fragments, updated in instantiateItem
 * and destroyItem, and listens to its own pager's scroll state. After each update, or when
 * scrolling stops, it compares the pager's current item with the last announced one, calls
 * onIllustrationHidden on the old page and onIllustrationShown on the new.
 */
package com.bravolio.mail.tutorial;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

public class TutorialPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

	final ViewPager pager;
	final int pageCount;

	Map<Integer, TutorialPageFragment> fragments = new HashMap<>();
	/**
	 * -1 means no page has been announced yet, so the first page found counts as a change.
	 */
	int selectedPosition = -1;
	boolean isIdle = true;

	public TutorialPagerAdapter(FragmentManager fragmentManager, ViewPager pager, int pageCount) {
		super(fragmentManager);
		this.pager = pager;
		this.pageCount = pageCount;
		pager.addOnPageChangeListener(this);
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes each notifyDataSetChanged destroy and recreate all pages.
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public Fragment getItem(int position) {
		TutorialPageFragment fragment = TutorialPageFragmentBuilder.newInstance(position);
		fragments.put(position, fragment);
		return fragment;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Also records fragments restored from saved state, which are not created through getItem.
		TutorialPageFragment holder = (TutorialPageFragment) super.instantiateItem(container, position);
		fragments.put(position, holder);
		return holder;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
		fragments.remove(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	private void updateSelectedPage() {
		Integer newPosition = pager.getCurrentItem();
		TutorialPageFragment newHolder = this.fragments.get(newPosition);
		// If the current page's fragment does not exist yet, nothing is announced and
		// selectedPosition keeps its old value.
		if (newHolder == null) {
			return;
		}

		Integer oldPosition = this.selectedPosition;
		this.selectedPosition = newPosition;
		if (oldPosition == newPosition) {
			return;
		}

		TutorialPageFragment oldHolder = this.fragments.get(oldPosition);
		if (oldHolder != null) {
			oldHolder.onIllustrationHidden();
		}
		newHolder.onIllustrationShown();
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		super.finishUpdate(container);
		// While the user is dragging, updates are ignored so that pages are not announced in the
		// middle of a swipe.
		if (isIdle) {
			updateSelectedPage();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		switch (state) {
			case ViewPager.SCROLL_STATE_DRAGGING:
				isIdle = false;
				break;
			case ViewPager.SCROLL_STATE_SETTLING:
				// Settling counts as idle so the target page is announced as the pager snaps to
				// it; IDLE also counts as idle, for drags that end without settling.
				isIdle = true;
				break;
			case ViewPager.SCROLL_STATE_IDLE:
				isIdle = true;
				updateSelectedPage();
				break;
		}
	}

	@Override
	public void onPageSelected(int position) {

	}

}
