/*
 * Screen-side contract for the outbox mail list. It adds progress, loading, empty and retry
 * states, item opening and removal, send progress and selection handling to the envelope list
 * callbacks and Activatable.
 */
package com.bravolio.mail.outbox;

import app.callbacks.Activatable;

import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.EnvelopeListCallbacks;

import java.util.List;

public interface OutboxMailScreen
	extends
	EnvelopeListCallbacks, Activatable {
	void setProgress(int progress);

	void hideLoading();

	void showEmptyState();

	void openItem(MailDto item);

	void removeItem(MailDto mailDto);

	void refreshList();

	void onSyncDone();

	void showSendProgress();

	void hideSendProgress();

	void finishScreen();

	boolean isSending();

	void clearSelection();

	void showRetry();

	/**
	 * Redeclared from Activatable; OutboxMailViewHolder.bind reads it to set a row's drag lock.
	 */
	@Override
	boolean isActive();

	void showDeleteDialog();

	void showTitle(String folderName);

	void setCount(int count);

	void showItems(List<MailDto> mailDtos);
}
