/*
 * Read access to folders by type or id, and to a single mail or conversation by id.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.model.Folder;

public interface FolderLookup {

    Folder getFolderByType(Folder.FolderType type);

    MailDto getEnvelope(long id);

    ConversationDto getFolderDto(long id);

    Folder getFolder(long folderId);

}
