package com.bravolio.mail.action.listener;

import com.bravolio.mail.model.Folder;

import java.util.List;

/**
 * A list of items of type T that pending mail actions change in place: items are looked up by id,
 * removed and appended.
 */
public interface ItemListener<T> {

    void removeEnvelopes(List<T> envelopes);

    /** Whether the folder is a real (not virtual) folder of the account. */
    boolean isRegularFolder(Folder folder);

    /** The items whose id is in ids. */
    List<T> filterEnvelopesById(List<Long> ids);

    /** The items that hold a mail whose id is in ids. */
    List<T> filterEnvelopesByIds(List<Long> ids);

    void appendEnvelopes(List<T> envelopes);
}
