/*
 * Presents the mails of one conversation within a folder. setIds stores the folder and
 * conversation ids and registers the presenter with the action manager. setListener attaches the
 * view, shows loading and subscribes folderListener to the folder manager, so both must run before
 * folder events arrive. When envelopes load, onFolderMailsChanged finds the conversation by
 * revision, acquires its ConversationMailsModel through the factory, listens to the model's QUERY
 * state and, when the folder was refreshed, starts a load. A SUCCESS then hands the model's mails
 * to the view.
 */
package com.bravolio.mail.conversation;

import com.google.common.base.Predicate;
import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.EnvelopePagingWorker.PagingResult;
import com.bravolio.mail.folder.FolderEnvelopesController;
import com.bravolio.mail.folder.FolderRefreshWorker.RefreshResult;
import com.bravolio.mail.folder.FolderManager;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.FolderCounters;

import app.di.ServiceLocator;

import app.filter.DualList;

import app.state.LoadState;
import app.state.StateDispatcher;

import app.util.EnvelopeUtils;
import app.util.IterableUtils;

import java.util.List;

public class SingleConversationPresenter implements ConversationCommands {

    FolderManager folderManager;
    ConversationModelFactory modelFactory;
    PendingActionManager actionManager;

    /**
     * Set from the latest envelope result in which the conversation was found; null before that.
     */
    ConversationDto conversation;
    ConversationMailsModel conversationModel;

    ConversationCommands.CommandListener view;
    /**
     * Compared with each ConversationDto's revision in findConversation.
     */
    long conversationId;

    public SingleConversationPresenter() {
        ServiceLocator.getInstance().injectConversationTarget7(this);
    }

    /**
     * Routes folder manager events to the view; folder change, start and result events are
     * ignored.
     */
    FolderManager.FolderListener folderListener = new FolderManager.FolderListener() {

        @Override
        public void onFolderChanged(Folder folder) {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {
            showLoading();
        }

        @Override
        public void onFailure(Throwable e) {
            onLoadError();
        }

        @Override
        public void onReset() {
            showEmptyState();
        }

        @Override
        public void onRefresh() {
            showEmptyState();
        }

        @Override
        public void onResult(LoadState state, boolean cancelled) {

        }

        @Override
        public void onEnvelopesLoaded(List<FolderCounters> result) {
            SingleConversationPresenter.this.onFolderMailsChanged(result);
        }
    };

    /**
     * A failure while the folder holds nothing leaves the view as it is instead of showing an
     * error.
     */
    private void onLoadError() {
        if (!this.folderManager.isEmpty()) {
            this.view.showError();
        }
    }

    private void showEmptyState() {
        this.view.showEmptyState();
    }

    private void showLoading() {
        this.view.showLoading();
    }

    /**
     * Null and empty lists both lead to the empty state rather than an empty mail list.
     */
    private void showMails(List<MailDto> mails) {
        if ((mails == null) || mails.isEmpty()) {
            this.view.showEmptyState();
        } else {
            this.view.showMails(mails);
        }
    }

    @Override
    public boolean isSelectionMode() {
        // True only for the SPAM folder type; comparing from the constant side means a null folder
        // type gives false rather than an exception.
        return Folder.FolderType.SPAM.equals(this.getFolderType());
    }

    @Override
    public void setIds(long folderId, long conversationId) {
        this.folderManager.setFolderId(folderId);
        this.actionManager.addProvider(this);
        this.conversationId = conversationId;
    }

    @Override
    public ConversationDto getSettings() {
        return this.conversation;
    }

    @Override
    public void setListener(CommandListener listener) {
        this.view = listener;
        // The view shows loading at once, before any folder event, and the listener is added only
        // after view is set because its callbacks dereference view.
        listener.showLoading();
        this.folderManager.addListener(folderListener);
    }

    /**
     * Returns null while no model has been acquired or when none of its mails has that revision
     * (PendingActionManager.findMail asks each provider in turn); otherwise the mail whose revision
     * equals mailId.
     */
    @Override
    public MailDto getEnvelope(long mailId) {
        if (this.conversationModel == null) {
            return null;
        }
        return IterableUtils.findFirstMatch(this.conversationModel.getMails(), new Predicate<MailDto>() {
            @Override
            public boolean apply(MailDto input) {
                return input.getRevision().longValue() == mailId;
            }
        }).orNull();
    }

    @Override
    public void refreshItems() {
        this.folderManager.refresh();
    }

    /**
     * Removing the state listener keeps a later SUCCESS from calling showMails after view has been
     * cleared to null.
     */
    @Override
    public void onRefresh() {
        this.view = null;
        this.folderManager.release();
        if (this.conversationModel != null) {
            this.conversationModel.getState().removeContextListener(ConversationMailsModel.QueryState.QUERY, modelStateListener);
        }
    }

    @Override
    public void setSelectionMode(boolean selected) {
        // With no conversation found yet there is no model key, so only the steps after this block
        // run.
        if (this.conversation != null) {
            if (selected) {
                this.modelFactory.requestManager(this.conversation);
            } else {
                this.modelFactory.releaseManager(this.conversation);
            }
        }
        this.folderManager.setSelected(selected);
        this.actionManager.removeProvider(this);
        this.actionManager.removeProvider(this.folderManager);
    }


    @Override
    public boolean isEmpty() {
        return this.folderManager.isEmpty();
    }

    @Override public Folder.FolderType getFolderType() {
        return this.folderManager.getFolderModel().getFolderType();
    }

    @Override public Folder getFolder(long folderId) {
        return null;
    }

    @Override public Folder getFolderByType(Folder.FolderType type) {
        return null;
    }

    /**
     * findFolderByType must return a folder for the given type; a null result throws here.
     */
    @Override
    public Long getFolderIdByType(Folder.FolderType type) {
        return this.actionManager.findFolderByType(type).getId();
    }

    @Override
    public ConversationDto getFolderDto(long conversationId) {
        return null;
    }

    /**
     * Searches DualList.unwrap(appMails) for the first conversation whose revision equals
     * conversationId; null when none matches.
     */
    private ConversationDto findConversation(List<ConversationDto> appMails, long conversationId) {
        return IterableUtils.findFirstMatch(DualList.unwrap(appMails), new Predicate<ConversationDto>() {
            @Override
            public boolean apply(ConversationDto input) {
                return input.getRevision().longValue() == conversationId;
            }
        }).orNull();
    }

    void onFolderMailsChanged(List<FolderCounters> result) {

        EnvelopeUtils.asEnvelopeList(result);

        final ConversationDto conversation = findConversation((List) result, this.conversationId);

        // A missing conversation shows the empty state only while the folder manager is running;
        // otherwise the view keeps its current content.
        if (conversation == null) {
            if (!this.folderManager.isRunning()) {
                return;
            }

            this.view.showEmptyState();

            return;
        }

        this.conversation = conversation;

        // The model is acquired once and reused for later envelope results.
        if (this.conversationModel == null) {
            this.conversationModel = this.modelFactory.acquireManager(conversation);
        }

        this.conversationModel.getState().addContextListener(ConversationMailsModel.QueryState.QUERY, modelStateListener);

        Folder folder = this.folderManager.getFolderModel();

        // Reload the conversation's mails only when the folder was refreshed since the last load
        if (this.conversationModel.updateIfChanged(folder.getRefreshed())) {
            FolderEnvelopesController controller = this.folderManager.getController();

            // The controller's current refresh and paging results go into the load; either may be
            // null, in which case the loader skips that input.
            RefreshResult refresh = controller.currentRefreshStats();
            PagingResult paging = controller.currentPageKey();

            this.conversationModel.load(refresh, paging);
        }
    }

    /**
     * Reacts only to QUERY reaching SUCCESS; loading and failure states change nothing. getMails
     * is current here because load assigns mails before it marks success.
     */
    StateDispatcher.Listener<ConversationMailsModel.QueryState> modelStateListener = new StateDispatcher.Listener<ConversationMailsModel.QueryState>() {
        @Override
        public void onStateChanged(StateDispatcher dispatcher, ConversationMailsModel.QueryState key, LoadState state, Throwable error) {
            if (ConversationMailsModel.QueryState.QUERY.equals(key)) {
                switch (state) {
                    case SUCCESS:
                        showMails(conversationModel.getMails());
                        break;
                }
            }
        }
    };
}
