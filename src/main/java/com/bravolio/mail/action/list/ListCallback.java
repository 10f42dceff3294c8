package com.bravolio.mail.action.list;

import com.bravolio.mail.action.provider.ConversationFilter;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.model.Folder;

import java.util.List;

/**
 * View-model side of an item list that pending actions update: item lookups, removal and
 * re-insertion of items.
 */
public interface ListCallback<T> extends ConversationFilter {
    List<MailDto> toMails(List<T> items);

    boolean isFolderHidden(Folder folder);

    List<T> findItemsByIds(List<Long> ids);

    List<T> findItemsByRefIds(List<Long> ids);

    void onItemsDeleted(List<T> items);

    void onItemsMarked(List<T> items);
}
