package com.bravolio.mail.action.list;

import com.bravolio.mail.action.provider.MailSource;
import com.bravolio.mail.model.Folder;

import java.util.List;

/**
 * Presenter side of an item list: lookups of its items by mail id and by conversation id, and
 * removing and adding items.
 */
public interface ListPresenter<T> extends MailSource {
    List<T> getItemsByIdList(List<Long> ids);

    List<T> getItemsByRefIdList(List<Long> refIds);

    void removeResults(List<T> items);

    void addSearchResults(List<T> items);

    /**
     * Whether mails of this folder may be shown in the list.
     */
    boolean isAllowedInFolder(Folder folder);
}
