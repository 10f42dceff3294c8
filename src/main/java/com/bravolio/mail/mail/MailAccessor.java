package com.bravolio.mail.mail;

import com.bravolio.mail.dto.MailDto;

/**
 * Loads one mail by its folder and remote id for the mail screens (fetching it from the server
 * when it is not stored yet), and saves a subject and body as a draft for the compose screens.
 * Results go to the listener bound for each role.
 */
public interface MailAccessor {

    interface AttachmentListener {
        void onSaveFailed(Throwable throwable);

        void onSaved();

        void onDraftSaved(MailDto mailDto);

        void onLoadStarted();
    }

    interface MailAccessorListener {
        void onError(Throwable error);

        void onLoading();

        void onMailLoaded(MailDto mail);

        void onOffline();
    }

    /** True while a save started by {@link #save(String, String)} has not finished. */
    boolean isUploading();

    /** Drops a running save; its listener hears nothing more about it. */
    void cancelUploads();

    void save(String subject, String body);

    void bind(AttachmentListener listener);

    /**
     * The mail to load next: the remote id of its folder, then its own remote id (the order
     * MailListPresenter.bindFolder hands on MailFragment's remoteFolderId and remoteMailId).
     */
    void setSource(String folderRemoteId, String remoteId);

    void load(MailAccessorListener listener);

    /** Loads the last source again for the last listener. */
    void reload();

    void onDestroy();
}
