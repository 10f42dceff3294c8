package com.bravolio.mail.mail;

/**
 * Controls the content area of a mail screen that shows one envelope: its host reports which
 * envelope it shows and is told when to show progress or that the mail is gone.
 */
public final class MailContentController {

    private MailContentController() {
    }

    /**
     * The host of the mail content.
     */
    public interface Listener {
        /**
         * Id of the envelope (conversation) the host shows.
         */
        long getEnvelopeId();

        void showProgressView();

        /**
         * The shown mail was deleted.
         */
        void showDeleted();
    }
}
