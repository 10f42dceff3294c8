/*
 * Compose-screen contract that extends ComposeView with two operations taking identical arguments
 * (draft flag, body template, message, to, cc and bcc contact lists, save mode), plus a top inset
 * setter and an integer selection that can be set, read and cleared.
 */
package app.compose;

import com.bravolio.mail.dto.MailBodyDto;
import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.dto.MailDto;

import java.util.List;

public interface ComposeDraftView extends ComposeView {

    void sendMessage(Integer draftFlag,
            MailBodyDto compositeTemplate,
            MailDto message,
            List<MailContactDto> toList,
            List<MailContactDto> ccList,
            List<MailContactDto> bccList,
            boolean saveMode);

    void saveDraft(Integer draftFlag,
            MailBodyDto compositeTemplate,
            MailDto message,
            List<MailContactDto> toList,
            List<MailContactDto> ccList,
            List<MailContactDto> bccList,
            boolean saveMode);

    void setTopInset(int position);

    void setSelection(int pos);

    int getSelection();

    void clearSelection();
}
