/*
 * Display operations called by SpamActionPresenter; each int argument receives the number of mails
 * in the batch.
 */
package com.bravolio.mail.action;

public interface ThreadActionView {

    boolean isBusy();

    void showLoading();

    void showSpamResult(int actionCount);

    void showDone();

    void showMoved(int actionCount);

    void showDeleted();

    void showSpam(int actionCount);

    void showTrash(int actionCount);

    void showHint();
}
