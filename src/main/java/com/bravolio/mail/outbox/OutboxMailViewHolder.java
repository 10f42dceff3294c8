/*
 * Row view for one outbox mail, built on BaseItemViewHolder. It binds its views with ButterKnife,
 * routes clicks, long clicks and swipe callbacks to the OutboxItemActions handler, and turns the
 * handler's state setters into view changes. A SwipeStateListener owned by the holder tracks the
 * bound mail and whether its swipe is locked open. bind resets that listener for each new mail,
 * and the adapter reads it to decide whether to close the row.
 */
package com.bravolio.mail.outbox;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import app.callbacks.Activatable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.bravolio.mail.base.BaseItemViewHolder;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mobile.oxmail.R;

public class OutboxMailViewHolder
	extends
	BaseItemViewHolder<OutboxItemActions, MailDto>
	implements
	OutboxItemActions.OutboxItemView
{

	@BindView(R.id.item)
	ViewGroup itemView;

	@BindView(R.id.view_item_top)
	RelativeLayout topItemView;

	@BindView(R.id.item_root)
	SwipeRevealLayout swipeRevealLayout;

	@BindView(R.id.item_failed_group)
	ViewGroup failedGroup;

	@BindView(R.id.item_teaser_group)
	ViewGroup teaserGroup;

	/**
	 * Set only through setItemActions. onOpened dereferences it, so it must be set before any
	 * swipe opens.
	 */
	private OutboxItemActions itemActions;
	public OutboxMailViewHolder(View itemView) {
		super(itemView);
		ButterKnife
			.bind(this, itemView);

		// Listeners are attached only after ButterKnife.bind, because the @BindView fields are
		// null before it runs.
		this.itemView.setOnClickListener(contentClickListener);
		this.itemView.setOnLongClickListener(longClickListener);

		// By now the swipeListener field initializer has run (after super()), so the listener
		// registered here is not null.
		swipeRevealLayout.setSwipeListener(swipeListener);
		swipeRevealLayout.setBackgroundResource(R.color.bg_item_delete);

		topItemView.setOnClickListener(contentClickListener);
		topItemView.setOnLongClickListener(longClickListener);
	}

	@Override
	public void bind(OutboxMailScreen screen, MailDto mailDto) {
		// Resetting the listener with the new mail also clears dragLocked, so a recycled holder
		// starts unlocked.
		swipeListener.setMailItem(mailDto);

		boolean isActivePage = screen.isActive();
		swipeRevealLayout.setLockDrag(isActivePage);
		swipeRevealLayout.setSwipeListener(swipeListener);
	}

	/**
	 * One listener per holder; its dragLocked flag also blocks content clicks through
	 * isClickBlocked.
	 */
	private SwipeStateListener swipeListener = new SwipeStateListener();

	public SwipeStateListener getSwipeListener() {
		return swipeListener;
	}

	@Override
	protected void onContentClick(OutboxItemActions itemActions, MailDto mailDto) {
		itemActions.onItemSwipeRight(this, mailDto);
	}

	@Override
	protected void onItemUnchecked(OutboxItemActions itemActions, MailDto mailDto) {
		itemActions.onItemTap(this, mailDto);
	}

	@Override
	protected void onFlagClick(OutboxItemActions itemActions, Long id) {

	}

	@Override
	protected void onItemLongPress(OutboxItemActions itemActions, MailDto mailDto) {
		itemActions.onItemLongPress(this, mailDto);
	}

	@Override
	protected void onItemChecked(OutboxItemActions itemActions, MailDto mailDto) {
		itemActions.onItemSwipeLeft(this, mailDto);
	}

	@Override
	public void showErrorMessage(String errorMessage) {
		setDate(errorMessage, false);
	}

	@Override
	public void setItemActions(OutboxItemActions itemActions) {
		this.itemActions = itemActions;
	}

	/**
	 * Exactly one of the failed and teaser groups is shown; the other is GONE and takes no space.
	 */
	@Override
	public void setFailedState(boolean failed) {
		if(failed) {
			failedGroup.setVisibility(View.VISIBLE);
			teaserGroup.setVisibility(View.GONE);
		} else {
			failedGroup.setVisibility(View.GONE);
			teaserGroup.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void rebindItem(OutboxItemActions itemActions, MailDto item) {
		super.bindPresenter(itemActions, item);
	}

	@Override
	public void setSwipeState(Activatable activatable, boolean isActive) {
		setItemChecked(activatable, isActive);
	}

	@Override
	public void setUnread(boolean unread) {
		setUnreadMetadata(unread);
	}

	@Override
	public void setSwipeEnabled(boolean enabled) {
		// The layout's flag means locked, so enabled true becomes setLockDrag(false).
		swipeRevealLayout.setLockDrag(!enabled);
	}

	@Override
	public void setOwner(String owner) {
		setInitials(owner);
	}

	@Override
	public boolean isClickBlocked() {
		return swipeListener.isDragLocked();
	}

	@Override
	public void showNotice(String notice) {
		setSender(notice, false, true);
	}

	@Override
	public void showStatus(String status) {
		setSubject(status, false);
	}

	/**
	 * Tracks the bound mail. dragLocked turns true only when isLocked keeps an opened swipe, and
	 * it returns to false on setMailItem.
	 */
	public class SwipeStateListener implements SwipeRevealLayout.SwipeListener{

		boolean dragLocked = false;

		MailDto mailItem;

		public boolean isDragLocked() {
			return dragLocked;
		}

		@Override
		public void onSlide(SwipeRevealLayout swipeRevealLayout, float slideOffset) {

		}

		@Override
		public void onOpened(SwipeRevealLayout swipeRevealLayout) {
			// For a locked mail the row stays open and further dragging stops; for any other mail
			// the row is closed again with animation, so its swipe never stays open.
			if(itemActions.isLocked(mailItem)) {
				OutboxMailViewHolder.this.swipeRevealLayout.setLockDrag(true);
				dragLocked = true;
			} else {
				OutboxMailViewHolder.this.swipeRevealLayout.close(true);
			}
		}

		@Override
		public void onClosed(SwipeRevealLayout swipeRevealLayout) {

		}

		public void setMailItem(MailDto mailDto) {
			this.mailItem = mailDto;
			dragLocked = false;
		}
	}
}
