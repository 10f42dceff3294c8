package com.bravolio.mail.mail;

import com.bravolio.mail.dto.MailDto;

import java.util.List;

/**
 * Screen that pages through the mails of one conversation.
 */
public interface MailPagerView {
    boolean isPagerResumed();

    void showProgress();

    void hideProgress();

    int getCurrentPage();

    void setCurrentPage(int position);

    void setEnvelopes(List<MailDto> envelopes);

    void close();
}
