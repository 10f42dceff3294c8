package com.bravolio.mail.action.handler;

import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.model.Folder;

import java.util.List;

/**
 * Performs actions on source specific mail items
 */
public interface ActionHandler<ItemType> {

    /**
     * @param folder The folder to check
     * @return True if this handler supports this folder, otherwise false
     */
    boolean supports(Folder folder);
    
    /**
     * Get the mail information based on mail id
     */
    MailDto getMail(long mailId);
    
    /**
     * Loads source specific items for the given mail identifiers.
     * @param mails A list of mail identifiers.
     */
    List<ItemType> load(List<Long> mails);
    /**
     * Same as load, but loads all of the items underlying each mail
     */
    List<ItemType> loadAll(List<Long> mails);

    /**
     * Updates the stored content for the given items.
     */
    void update(List<ItemType> mails);
    
    /**
     * Removes the given items.
     */
    void remove(List<ItemType> mails);
}
