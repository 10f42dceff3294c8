/*
 * Load request that reserves a fresh pair of ids for a draft. load takes the next folder sequence
 * value and saves a conversation holding only that id. It then takes the next conversation
 * sequence value and inserts a mail with that id. If either save throws, the counter has already
 * advanced, so that id stays consumed.
 */
package app.ids;

import app.di.ServiceLocator;
import app.loader.LoadRequest;
import app.mail.draft.DraftManager;

import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.FolderMailStore;

public class FetchIdsTask extends LoadRequest<DraftManager.IdReservation> {

    ConversationRepository conversationStore;

    FolderMailStore folderStore;

    FolderSequence folderSequence;

    ConversationSequence conversationSequence;

    public FetchIdsTask() {
        ServiceLocator.getInstance().injectCacheEntryTarget(this);
    }

    @Override
    public DraftManager.IdReservation load() throws Exception {

        long folderId = folderSequence.next();
        ConversationDto conversation = ConversationDto.builder()
                .id(folderId)
                .build();
        folderStore.saveConversation(conversation);

        long mailId = conversationSequence.next();
        MailDto mail = MailDto.builder()
                .id(mailId)
                .build();
        conversationStore.insertMail(mail);

        return new DraftManager.IdReservation(folderId, mailId);
    }
}
