/*
 * Assembles the send request from a flat recipient list, a payload and header values.
 * buildSendRequest sorts recipients by type into to, cc, bcc and from lists of [name, address]
 * pairs. It wraps the payload as the only attachment and adds reference headers only when replying
 * to a message.
 */
package com.bravolio.mail.model.mapper;

import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.model.MailPriority;
import com.bravolio.mail.sto.AttachmentSto;
import com.bravolio.mail.sto.SendHeadersSto;
import com.bravolio.mail.sto.SendSto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SendRequestBuilder {
    /**
     * Recipients whose type is not 1 to 4 fall through the switch and are left out of the request.
     */
    public static SendSto buildSendRequest(int sendType, String referencingMsgId, String scheduledDate, String payload,
                                           List<MailContactDto> recipients, String nonce, String participant,
                                           boolean requestReceipts) {
        SendHeadersSto headers = null;
        boolean requestReceipt = false;
        List<List<String>> to;
        List<List<String>> cc;
        List<List<String>> bcc;
        List<List<String>> from;

        to = new ArrayList<>();
        cc = new ArrayList<>();
        bcc = new ArrayList<>();
        from = new ArrayList<>();

        // sort recipients by types: 1 = from, 2 = to, 3 = cc, 4 = bcc
        for (MailContactDto recipient : recipients) {
            switch (recipient.getType()) {
                case 2:
                    addRecipientPair(to, recipient);
                    break;
                case 3:
                    addRecipientPair(cc, recipient);
                    break;
                case 4:
                    addRecipientPair(bcc, recipient);
                    break;
                case 1:
                    // Sender entries take the participant string as the name instead of the
                    // recipient's own name.
                    from.add(Arrays.asList(participant, recipient.getAddress()));
                    break;
            }
        }

        // The payload is always sent as exactly one attachment.
        AttachmentSto attachment = new AttachmentSto(payload);
        List<AttachmentSto> attachments = Arrays.asList(attachment);

        if (requestReceipts) {
            requestReceipt = true;
        }


        // Without a referencing message id, headers stays null and no references or reply-to
        // values are sent.
        if (referencingMsgId != null) {
            SendHeadersSto.SendHeadersStoBuilder builder = SendHeadersSto.builder();
            builder.references(referencingMsgId);
            builder.replyTo(referencingMsgId);

            headers = builder.build();
        }


        SendSto.SendStoBuilder builder = SendSto.builder();
        builder.sendtype(sendType);
        // The request subject is taken from the scheduledDate argument.
        builder.subject(scheduledDate);
        builder.attachments(attachments);

        builder.bcc(bcc);
        builder.cc(cc);
        builder.from(from);
        builder.to(to);

        // Priority is always the rank of "medium", whatever the input.
        builder.priority(MailPriority.toPriorityRank("medium"));
        builder.headers(headers);

        // Sends true when receipts are requested, otherwise null rather than false.
        builder.disp_notification_to(requestReceipt ? requestReceipt : null);
        return builder.msgref(nonce).build();
    }

    private static void addRecipientPair(List<List<String>> list, MailContactDto recipient) {
        String contactName = recipient.getName();
        // A null name becomes "". For example, a cc recipient with no name and address "a@b" adds
        // ["", "a@b"].
        list.add(Arrays.asList(contactName != null ? contactName : "", recipient.getAddress()));
    }
}
