package com.bravolio.mail.mail;

import com.bravolio.mail.conversation.ConversationCommands;
import com.bravolio.mail.conversation.SingleConversationPresenter;
import com.bravolio.mail.dto.MailDto;

import java.util.List;

/**
 * Loads the mails of one conversation for MailPagerActivity and keeps the page of the mail the
 * user looks at selected when the list is reloaded.
 */
public class MailPagerPresenter {

    private final MailPagerView view;
    private final ConversationCommands mails;
    private List<MailDto> items;
    /** Revision of the mail whose page is (to be) shown. */
    private long selectedMailId = -1;

    private final ConversationCommands.CommandListener listener = new ConversationCommands.CommandListener() {
        @Override
        public void showMails(List<MailDto> loaded) {
            items = loaded;
            view.hideProgress();
            view.setEnvelopes(loaded);
            showSelectedPage();
        }

        @Override
        public void showError() {
            view.hideProgress();
        }

        @Override
        public void showLoading() {
            view.showProgress();
        }

        @Override
        public void showEmptyState() {
            // Nothing left to page through (the conversation was moved or deleted).
            view.close();
        }
    };

    public MailPagerPresenter(MailPagerView view) {
        this.view = view;
        this.mails = new SingleConversationPresenter();
    }

    private int indexOfSelected() {
        if (items == null) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            Long revision = items.get(i).getRevision();
            if (revision != null && revision == selectedMailId) {
                return i;
            }
        }
        return -1;
    }

    private void showSelectedPage() {
        int index = indexOfSelected();
        if (index >= 0 && index != view.getCurrentPage()) {
            view.setCurrentPage(index);
        }
    }

    /**
     * Starts loading the mails of conversation envelopeId in folderId; mailId is shown first.
     */
    public void load(long folderId, long envelopeId, long mailId) {
        selectedMailId = mailId;
        view.showProgress();
        mails.setIds(folderId, envelopeId);
        mails.setListener(listener);
    }

    /**
     * The pager came to rest on page index: its mail becomes the selected one.
     */
    public void onPageShown(int index) {
        if (items != null && index >= 0 && index < items.size()) {
            selectedMailId = items.get(index).getRevision();
        }
    }

    public void onResume() {
        if (items != null && view.isPagerResumed()) {
            showSelectedPage();
        }
    }

    /**
     * Detaches from the conversation's mail list; on a configuration change the selection mode is
     * kept for the recreated screen.
     */
    public void destroy(boolean changingConfigurations) {
        mails.onRefresh();
        mails.setSelectionMode(changingConfigurations);
    }
}
