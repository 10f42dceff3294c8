/*
 * Contract between an outbox list row and the handler of its events. The handler receives taps,
 * long presses and swipes together with the row view and its mail. It decides through isLocked
 * whether an opened swipe stays open, and it is called on every bind. OutboxItemView is the row
 * side: the setters through which the handler shows a mail's state.
 */
package com.bravolio.mail.outbox;

import app.callbacks.Activatable;
import app.callbacks.PlaybackListener;

import com.bravolio.mail.dto.MailDto;

public interface OutboxItemActions
{
	void onItemTap(OutboxItemView viewHolder, MailDto dto);

	void onItemLongPress(OutboxItemView viewHolder, MailDto dto);

	void onItemSwipeLeft(OutboxItemView viewHolder, MailDto dto);

	void onItemSwipeRight(OutboxItemView viewHolder, MailDto dto);

	/**
	 * Consulted by OutboxMailViewHolder when a row's swipe opens: true keeps the row open and
	 * locked, false closes it again.
	 */
	boolean isLocked(MailDto item);

	void onBindItem(OutboxItemView holder, MailDto item);

	interface OutboxItemView extends PlaybackListener {
		void bind(OutboxMailScreen screen, MailDto screenData);

		void showErrorMessage(String errorMessage);

		void setItemActions(OutboxItemActions callback);

		void setPriority(Boolean priority);

		void setTeaser(String teaser);

		void setAnswered(boolean answered);

		void setFailedState(boolean b);

		void setForwarded(boolean b);

		void showShimmer();

		void rebindItem(OutboxItemActions callback, MailDto item);

		void setAttachmentVisible(boolean hasAttachments);

		void showNotice(String notice);

		void showStatus(String status);

		void setSwipeState(Activatable activatable, boolean isActive);

		void setUnread(boolean unread);

		void setFlagged(boolean flagged);

		void setSwipeEnabled(boolean enabled);

		void setOwner(String owner);
	}
}
