package com.bravolio.mail.action.listener;

import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.FolderView;
import com.bravolio.mail.model.Folder;

import java.util.List;

/**
 * A list of items of type T that pending mail actions change in place: items are looked up by id,
 * removed and appended, and the list's listener is told of the outcome.
 */
public interface ItemListener<T> {

    void removeEnvelopes(List<T> envelopes);

    void setListener(FolderView.FolderListener listener);

    /** Sets the listener and starts following the account the items belong to. */
    void attachListener(FolderView.FolderListener listener);

    void showProgress();

    /** Detaches every listener; the list is not used afterwards. */
    void release();

    void clearListener();

    /** Whether the folder is a real (not virtual) folder of the account. */
    boolean isRegularFolder(Folder folder);

    void notifyActions(FolderView.FolderActionListener listener);

    /** The items whose id is in ids. */
    List<T> filterEnvelopesById(List<Long> ids);

    /** The items that hold a mail whose id is in ids. */
    List<T> filterEnvelopesByIds(List<Long> ids);

    void appendEnvelopes(List<T> envelopes);

    MailDto getMail(long id);
}
