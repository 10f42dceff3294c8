/*
 * Background load step that copies the teaser, the presence of attachments and the priority flag
 * of a loaded mail body onto the stored mail, and onto its conversation as well. Both records are
 * looked up by revision, marked locked and saved through their repositories. The teaser replaces
 * the subject only when the sender is null or empty. The result is always null.
 */
package app.mail.sync;

import app.loader.LoadRequest;
import app.di.ServiceLocator;

import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailBodyDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.FolderMailStore;
import com.bravolio.mail.model.MailPriority;

import java.util.List;
import java.util.Objects;

/**
 * The UpdateMailTask updates the stored conversation and mail with the data of a loaded mail body.
 * {@link #originalMail} is the conversation and {@link #targetItem} the single mail to update.
 *
 * @see MailBodyLoader
 */
public class UpdateMailTask extends LoadRequest<Void> {

    final MailBodyDto request;
    final List<MailAttachmentDto> attachments;
    ConversationRepository conversationService;
    final MailDto targetItem;
    FolderMailStore folderService;
    final ConversationDto originalMail;

    public UpdateMailTask(MailBodyDto request, List<MailAttachmentDto> attachments, ConversationDto originalMail, MailDto targetItem) {
        ServiceLocator.getInstance().injectGatewayTarget(this);
        this.request = request;
        this.attachments = attachments;
        this.targetItem = targetItem;
        this.originalMail = originalMail;
    }

    @Override
    public Void load() throws Exception {
        String text = request.getTeaser();
        // A null attachment list counts the same as an empty one, so sign is false.
        boolean sign = (attachments != null && !attachments.isEmpty());

        Boolean priority = MailPriority.toPriorityFlag(request.getPriority());


        // Stays null when no conversation was given or found, which skips the conversation update
        // below.
        ConversationDto conversation = null;
        if (originalMail != null) {
            conversation = folderService.getConversation(originalMail.getRevision());
        }
        MailDto mail = conversationService.findMailById(targetItem.getRevision());
        // The conversation is updated before the mail, and only when both were found and the
        // mail's subject equals the conversation's latest-mail id.
        if (conversation != null && mail != null && Objects.equals(mail.getSubject(), conversation.getLatestMailId())) {
            if (conversation.getSender() == null || conversation.getSender().isEmpty()) {
                conversation.setSubject(text);
            }
            conversation.setSigned(sign);
            conversation.setStarred(priority);
            // The locked flag is set to TRUE on every record this task writes, whatever the loaded
            // values were.
            conversation.setLocked(Boolean.TRUE);
            folderService.updateConversation(conversation);
        }
        if (mail != null) {
            if (mail.getSender() == null || mail.getSender().isEmpty()) {
                mail.setSubject(text);
            }
            mail.setSigned(sign);
            mail.setStarred(priority);
            mail.setLocked(Boolean.TRUE);
            conversationService.updateMail(mail);
        }

        return null;
    }
}
