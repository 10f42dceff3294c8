/*
 * Holds no behaviour, only a nested enum and a view interface. The view methods cover the header
 * (participant groups for To, Cc and Bcc, the date and the subject), attachments, the web view
 * that shows the body with its error group, and getContext and getResources, which a Fragment
 * already has, so a presenter can reach them through this interface.
 */
package com.bravolio.mail.mail;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailBodyDto;
import com.bravolio.mail.dto.MailContactDto;

import app.compose.MailBodyView;

import java.io.File;
import java.util.List;

/**
 * Contract of the single-mail screen: the key its state dispatcher is registered under and the
 * view operations MailFragment offers to its presenter.
 */
public interface MailContract {

    /** Context key of the mail screen's StateDispatcher. */
    enum State {
        /**
         * The only constant, so the dispatcher has a single context.
         */
        LOAD
    }

    interface MailView {
        long getActionMailId();

        boolean isMenuReady();

        void finishWithResult(int resultCode);

        void openConversation();

        void setAttachments(List<MailAttachmentDto> attachments);

        void openFolderSelect();

        void markScrollToAttachments();

        void setUnreadIcon(boolean unread);

        void reportMarkOrigin();

        void setMenuEnabled(boolean enabled);

        void setReplyLabelVisible(boolean visible);

        void setForwardLabelVisible(boolean visible);

        void showOfflineError();

        void showSpaceError();

        void setPriority(Boolean priority);

        void showAttachmentInfo(int size, long totalFileSize);

        void setSubject(String subjectText);

        void setupHeaderClicks();

        void setDate(String dateText);

        void setEnvelopeId(long envelopeId);

        void setMailId(long mailId);

        void setFolderId(long folderId);

        void expandTo();

        void collapseTo();

        void collapseCc();

        void collapseBcc();

        ViewGroup getFooterContainer();

        void openParticipant(long id, String name, String address);

        void showInvalidMail();

        /**
         * To and Cc take a hidden count beside their list; From and Bcc take the list alone.
         */
        void setToParticipants(List<MailContactDto> contacts, int hiddenCount);

        void setBccParticipants(List<MailContactDto> contacts);

        void setFromParticipants(List<MailContactDto> contacts);

        void showCcDetails();

        void showBccDetails();

        void hideToGroup();

        void showToGroup();

        void hideCcGroup();

        void showCcGroup();

        void hideBccGroup();

        void showBccGroup();

        void showAttachmentsGroup();

        void showCcParticipants(List<MailContactDto> contacts, int hiddenItems);

        /**
         * Save and share take a previewName as well; openAttachment does not.
         */
        void saveAttachment(File file, String mimeType, String name, String previewName);

        void openAttachment(File file, String mimeType, String name);

        void shareAttachment(File file, String mimeType, String name, String previewName);

        void refreshAttachmentView(int index);

        void hideDetails();

        void showParticipantDetails();

        void hideParticipantShimmers();

        /**
         * The footer is added with a split position and sized separately through layoutFooter.
         */
        void addFooter(View footer, int splitPosition);

        void layoutFooter(int width, int height);

        void showInitials(String initials, long id, String name, String address);

        void setFlagged(boolean flagged);

        void updateBottomBar();

        void onLoadProgress(int paddingTop);

        void onUserInteraction();

        // BaseMailFragment: body area, web view and error group

        void runJavascript(String script);

        /**
         * Set up from the body dto before the body is shown in the web view.
         */
        void setupWebClients(MailBodyDto dto);

        void hideBodyProgress();

        void setBodyLoading(boolean loading);

        void showWebView();

        void showError();

        void showErrorAnimated();

        void hideError();

        /**
         * releaseWebView is paired with getWebView; after it, getWebView should not be relied on.
         */
        MailBodyView getWebView();

        void releaseWebView();

        // Fragment

        Context getContext();

        Resources getResources();
    }
}
