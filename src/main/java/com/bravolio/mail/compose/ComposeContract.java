/*
 * Defines the presenter surface that the compose screen drives, and the ComposeListener callbacks
 * it gets back. The view registers through bindListener, then loads, saves, sends and attaches
 * through the other methods. ComposePresenter implements this interface and reports results only
 * through the bound listener, so bindListener must come before any result is expected.
 */
package com.bravolio.mail.compose;

import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailBodyDto;
import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.model.Folder;

import app.compose.InlineResource;
import app.mail.draft.DraftManager;

import java.io.File;
import java.util.List;

public interface ComposeContract {

    interface ComposeListener {
        /**
         * ComposePresenter passes six nulls here for a new message (compose type 0), and otherwise
         * forwards the loaded mail, attachments and address lists unchanged.
         */
        void onMailLoaded(MailDto mail, List<MailAttachmentDto> attachments, List<MailContactDto> toList, List<MailContactDto> ccList, List<MailContactDto> bccList, List<MailContactDto> replyToList);
        void onDraftLoaded(MailBodyDto mail, List<MailAttachmentDto> attachments, List<MailContactDto> toList);
        void onLoadStarted();
        void onSendStarted();
        void onSent();
        void onSaved();
        void onHideProgress();
        void onLoadFinished();
        void onLoadFailed(Throwable ex);
        void onSaveFailed(Throwable ex);
    }

    void detach();

    void cancelOperations();

    /**
     * ComposePresenter passes the flag to its mail controller's setActive and then calls the
     * attachment manager's onDestroy, so this belongs at the end of the screen's life.
     */
    void release(boolean removeDraft);

    Long getQuotaLimit();

    AccountDto getDefaultMailAccount();

    boolean hasDraft();

    File getCacheFile(String fileName);

    void addListener(DraftManager.DraftListener listener);

    List<MailAttachmentDto> getInlineImages(String content);

    List<String> getAllRecipients();

    boolean isSharedAccount();

    void loadMail(long mailId, long folderId, long parentId, Integer type);

    void addInlineImage(InlineResource inlineResource);

    Boolean isAutoSaveEnabled();

    String getSignature();

    Folder findFolder(Folder.FolderType type);

    void saveDraft(String subject, String content, Integer type);

    Long getDraftLimit();

    boolean isUploading();

    void attachFiles(long folderId, MailDto mailDto, String content, List<MailContactDto> toList, List<MailAttachmentDto> attachments);

    void bindListener(ComposeListener listener);

    boolean hasCurrentMail();

    String getSubject();

    boolean isComposeAllowed();

    void sendMail(MailDto mail, boolean isEditable);
}
