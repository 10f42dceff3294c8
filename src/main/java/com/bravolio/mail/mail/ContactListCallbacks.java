/*
 * Callback contracts between the contact lists and whoever renders them: MailContactAdapter hands
 * each row's holder and item to bindContact, which fills the row through ContactAdapterListener's
 * setters.
 */
package com.bravolio.mail.mail;

import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailContactDto;

import java.io.File;

public interface ContactListCallbacks {

	void onContactSelected(long mailId, String senderName, String senderAddress);

	/**
	 * position is zero-based and total is the adapter's item count, so position runs from 0 to
	 * total - 1.
	 */
	void bindContact(ContactAdapterListener holder, MailContactDto item, int position, int total);

	interface ContactAdapterListener {

		void setContactAddress(String info);

		void setContactName(String info);

		void setListener(ContactListCallbacks listener);

		void setContactId(long id);

		void showTitle(String info, int size, int total);
	}

	interface ContactPresenterCallbacks {

		void setSizeText(String startDownload, long progress);

		void setTitle(String error);

		void resetProgress();

		void setTypeIcon(MailAttachmentDto attachmentDto);

		void bindActions(MailAttachmentDto attachmentDto);

		void loadThumbnail(int position, String filename, File cache);

		void setDownloadProgress(int position);

		void setDownloadState(int position);
	}
}
