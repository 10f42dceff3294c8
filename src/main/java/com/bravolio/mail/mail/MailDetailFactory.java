/*
 * Builds one MailDetailPresenter per request key from the key's conversation and mail. RequestKey
 * supplies a Long id computed from fields of those two objects.
 */
package com.bravolio.mail.mail;

import com.bravolio.mail.base.ManagerRegistry;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;

import app.loader.Identifiable;

public class MailDetailFactory extends ManagerRegistry<MailDetailPresenter, MailDetailFactory.RequestKey> {
    @Override
    protected MailDetailPresenter createManager(RequestKey key) {
        return new MailDetailPresenter(key.getMail(), key.getReference());
    }


    public static class RequestKey implements Identifiable<Long> {
        final ConversationDto mail;
        final MailDto reference;

        public RequestKey(ConversationDto mail, MailDto reference) {
            this.mail = mail;
            this.reference = reference;
        }


        /**
         * Folds the values as result*59+value, starting from 1 and wrapping on overflow; hash(4)
         * is 63 and hash(2, 3) is (59+2)*59+3 = 3602.
         */
        private Long hash(long... ints) {
            long result = 1L;

            for (long i : ints) {
                result = result* 59L+i;
            }

            return result;
        }


        public ConversationDto getMail() {
            return mail;
        }


        public MailDto getReference() {
            return reference;
        }


        /**
         * With both objects present and a conversation uniqueId other than -1, only the mail
         * revision counts; with uniqueId -1, the conversation revision and mail timestamp count. A
         * lone conversation uses its uniqueId, or its revision and timestamp when that is -1.
         * Otherwise the mail revision alone is used.
         */
        @Override
        public Long getId() {
            if (mail != null && reference != null) {
                if (mail.getUniqueId() != -1L) {
                    return hash(reference.getRevision());
                } else {
                    return hash(mail.getRevision(), reference.getTimestamp());
                }
            }

            if (mail != null) {
                if (mail.getUniqueId() != -1L) {
                    return hash(mail.getUniqueId());
                }
                else {
                    return hash(mail.getRevision(), mail.getTimestamp());
                }
            }

            return hash(reference.getRevision());
        }
    }
}
