package com.bravolio.mail.action.provider;

import com.bravolio.mail.dto.MailDto;

/**
 * A screen that holds mail objects of its own (search results, virtual folders). Pending actions
 * ask every registered source for its copy of a mail so that copy is changed as well.
 */
public interface MailSource {
    /**
     * The source's mail with this revision, or null when it holds none.
     */
    MailDto findMail(long revision);
}
