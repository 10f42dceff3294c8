/*
 * Contract for a mail screen's data source: callers register a MailControllerListener for load
 * events and a MailDownloadCallback for attachment downloads, then query folders, account,
 * connectivity and per-attachment download state. OutboxPresenter hands OutboxMailLoader out as
 * one.
 */
package com.bravolio.mail.mail;

import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailBodyDto;
import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.model.Folder;

import app.state.LoadState;

import java.io.File;
import java.util.List;

public interface MailController {
	
	public interface MailControllerListener {
		void onFailure();
		void onLoading();
		/**
		 * Contacts arrive already split into from, to, cc and bcc lists, the same split
		 * MailQueryWorker.Result carries.
		 */
		void onMailLoaded(MailDto mail, List<MailAttachmentDto> attachments, List<MailContactDto> fromContacts, List<MailContactDto> toContacts, List<MailContactDto> ccContacts, List<MailContactDto> bccContacts);
		void onOffline();
		void onError(Throwable e);
		void onBodyLoaded(MailBodyDto body, List<MailAttachmentDto> images, List<MailContactDto> fromContacts);
		void onLoadFinished();
	}

	void refresh();
	
	void cancel();

	void setActive(boolean value);

	Folder getFolder(long folderId);

	Long getFolderIdByType(Folder.FolderType folderType);

	void addListener(MailControllerListener listener);

	long getCount();

	AccountDto getAccount();

	void setDownloadCallback(MailDownloadCallback listener);

	boolean hasConnection();

	boolean hasView();

	void bindMail(long conversationId, long mailId, long folderId);

	void updateAttachment(MailAttachmentDto attachmentToUpdate, MailDto mail);

	File getCachedFile(String filename) throws Exception;

	/**
	 * Status, error and bytes read are looked up per attachment, the last by attachment id alone.
	 */
	LoadState getStatus(MailAttachmentDto dto);

	Throwable getError(MailAttachmentDto dto);

	Long getBytesRead(Long attachmentId);

	boolean hasSpaceFor(long fileSize);

	boolean isConnected();

	void cancelLoad(Long attachmentId);

	File getFile(String filename) throws Exception;

	boolean hasSpamFolder();

	void retryFailed(List<MailAttachmentDto> selectedAttachments);

	/**
	 * Each callback names the attachment by its id, so one callback can tell concurrent downloads
	 * apart.
	 */
	interface MailDownloadCallback {
		void onError(Long attachmentId, Throwable error);
		void onSuccess(Long attachmentId, String filename);
		void onStarted(Long attachmentId);
	}
}
