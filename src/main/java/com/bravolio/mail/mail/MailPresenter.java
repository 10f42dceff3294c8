/*
 * Drives a mail detail view. It finds the requested mail either through a folder manager or, in
 * syncing mode, through conversation commands, then loads the mail's details and body through a
 * MailDetailPresenter taken from a factory. bindMail records the folder, conversation and mail
 * ids. addListener attaches the view and subscribes to one of the two sources, picked by
 * folder.isSyncing at that moment. Once the mail is found, startLoad listens for the QUERY_MAIL
 * step, and showMailDetails then listens for LOAD_BODY and starts the body load. Attachment
 * download states from AttachmentLoader are passed on to a MailDownloadCallback, and cancel
 * detaches the view, the callback and these listeners.
 */
package com.bravolio.mail.mail;

import android.os.StatFs;

import com.google.common.base.Predicate;
import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.cache.DiskCache;
import com.bravolio.mail.cache.OutboxCache;
import com.bravolio.mail.conversation.ConversationCommands;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.FolderManager;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.FolderCounters;

import app.accountmanager.UserManager;
import app.connectivity.ConnectivityObserver;
import app.di.ServiceLocator;
import app.queue.ConnectionAwareWorker;
import app.state.LoadState;
import app.state.StateDispatcher;
import app.util.EnvelopeUtils;
import app.util.IterableUtils;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class MailPresenter implements MailController {

    //region Data & services
    @Inject
    MailDetailFactory stateStore;
    @Inject
    PendingActionManager mailActions;
    @Inject
    ConversationCommands conversation;
    @Inject
    FolderManager folder;
    /*
    holds folder data and state
     */
    @Inject
    UserManager folderStore;
    /**
     * Null until startLoad obtains a loader; isConnected and cancel check for that.
     */
    StateDispatcher<MailDetailPresenter.LoadStep> loadTracker;
    @Inject
    ConnectivityObserver connectivity;
    @Inject
    AttachmentLoader attachmentLoader;
    /**
     * The attachment status tracker, taken from attachmentLoader in setDownloadCallback; null
     * until then.
     */
    StateDispatcher<Long> valueTracker;
    /*
    downloads logic
     */
    @Inject
    ConnectionAwareWorker downloadQueue;
    @Inject
    DiskCache cache;
    @Inject
    OutboxCache fileCache;
    /**
     * Obtained once through ensureLoader and then reused for the life of the presenter.
     */
    MailDetailPresenter mailLoader;

    /**
     * UI component
     */
    MailController.MailControllerListener view;

    /**
     * Compared with each mail's revision in findMailById, not with an id field.
     */
    long mailId;
    private long folderId;

    MailDto currentMail;
    /**
     * Set on the first conversation result. Together with currentMail it marks that loading has
     * started, and the pair forms the key for requesting or releasing the loader.
     */
    ConversationDto pendingFolder;
    MailDownloadCallback listener;
    /**
     * Callbacks for the folder source: only finish, failure, reset, envelope and refresh events
     * reach the view, while start, result and folder change events are ignored.
     */
    FolderManager.FolderListener folderListener = new FolderManager.FolderListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onResult(LoadState state, boolean first) {

        }

        @Override
        public void onFolderChanged(Folder folder) {

        }

        @Override
        public void onFinish() {
            showContent();
        }

        @Override
        public void onFailure(Throwable t) {
            showMissing();
        }

        @Override
        public void onReset() {
            showFolderError();
        }

        @Override
        public void onEnvelopesLoaded(List<FolderCounters> mailDataSet) {
            onFolderLoaded(mailDataSet);
        }

        @Override
        public void onRefresh() {
            showFolderError();
        }
    };
    /**
     * Callbacks for the conversation source; showLoading leads to onLoadFinished through
     * showRetry, and showEmptyState leads to onOffline.
     */
    ConversationCommands.CommandListener conversationListener = new ConversationCommands.CommandListener() {
        @Override
        public void showError() {
            showFolderError();
        }

        @Override
        public void showEmptyState() {
            MailPresenter.this.showEmptyState();
        }

        @Override
        public void showMails(List<MailDto> list) {
            MailPresenter.this.onConversationMails(list);
        }

        @Override
        public void showLoading() {
            showRetry();
        }
    };
    /**
     * Reacts only to the QUERY_MAIL step; any state other than SUCCESS or FAIL is ignored.
     */
    StateDispatcher.Listener<MailDetailPresenter.LoadStep> queryListener = new StateDispatcher.Listener<MailDetailPresenter.LoadStep>() {
        @Override
        public void onStateChanged(StateDispatcher dispatcher, MailDetailPresenter.LoadStep key, LoadState state, Throwable error) {
            if (MailDetailPresenter.LoadStep.QUERY_MAIL.equals(key)) {
                switch (state) {
                    case SUCCESS:
                        showMailDetails(mailLoader.getQueryResult());
                        break;

                    case FAIL:
                        showQueryError();
                        break;
                }
            }
        }
    };
    /**
     * Reacts only to the LOAD_BODY step and passes the error that comes with FAIL on to the view.
     */
    StateDispatcher.Listener<MailDetailPresenter.LoadStep> loadBodyListener = new StateDispatcher.Listener<MailDetailPresenter.LoadStep>() {
        @Override
        public void onStateChanged(StateDispatcher dispatcher, MailDetailPresenter.LoadStep key, LoadState state, Throwable error) {
            if (MailDetailPresenter.LoadStep.LOAD_BODY.equals(key)) {
                switch (state) {
                    case SUCCESS:
                        showBody(mailLoader.getBody());
                        break;
                    case FAIL:
                        showError(error);
                        break;
                }
            }

        }
    };
    /**
     * Receives state changes for every attachment id in the loader's tracker. On SUCCESS the path
     * is read from the loader's single filePath field, which holds the path of the latest
     * successful download. cancel removes this listener.
     */
    StateDispatcher.Listener<Long> bodyListener = new StateDispatcher.Listener<Long>() {
        @Override
        public void onStateChanged(StateDispatcher dispatcher, Long attachmentId, LoadState state, Throwable error) {
            switch (state) {
                case SUCCESS:
                    String filePath = attachmentLoader.getFilePath();
                    listener.onSuccess(attachmentId, filePath);
                    break;
                case FAIL:
                    listener.onError(attachmentId, error);
                    break;
                case LOADING:
                    listener.onStarted(attachmentId);
                    break;
            }
        }
    };
    //endregion

    public MailPresenter() {
        // Fields are injected here, so every injected service is set before any other method runs.
        ServiceLocator.getInstance().injectMailTarget6(this);
    }

    /**
     * Checks if there's enough space on the device storage for the specified size
     */
    private boolean hasEnoughSpace(long bytes) {
        File folder = cache.getDirectory();
        StatFs stat = new StatFs(folder.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Subtracts the requested bytes from the free space on the cache directory's file system.
        // For example, 10 free blocks of 4096 bytes with 40000 requested leave 960, giving true;
        // 41000 requested leave -40, giving false; an exact fit gives false.
        long availableBytes = (availableBlocks * blockSize) - bytes;
        return availableBytes > 0;
    }

    private MailDto findMailById(List<MailDto> mails, long id) {
        // Returns null when no mail's revision matches; each revision is unboxed, so none may be
        // null.
        return IterableUtils.findFirstMatch(mails, new Predicate<MailDto>() {
            @Override
            public boolean apply(MailDto m) {
                return m.getRevision().longValue() == id;
            }
        }).orNull();
    }

    private void showError(Throwable loadBodyError) {
        view.onError(loadBodyError);
    }

    private void showBody(MailDetailTask.MailDetailResult body) {
        view.onBodyLoaded(body.body, body.attachments, body.contacts);
    }

    private void showEmptyState() {
        view.onOffline();
    }

    private void showRetry() {
        view.onLoadFinished();
    }

    private void showMissing() {
        // Offline is shown only when the folder manager reports data; with an empty folder the
        // view is left unchanged.
        if (!folder.isEmpty()) {
            view.onOffline();
        }
    }

    private void showContent() {
        view.onLoadFinished();
    }

    private void onFolderLoaded(List<FolderCounters> mails) {
        EnvelopeUtils.asEnvelopeList(mails);
        MailDto current = findMailById((List) mails, mailId);
        // If no mail matches while the folder manager is still running, a failure is shown; once
        // it has stopped, a missing mail is ignored without notice.
        if (current == null) {
            if (folder.isRunning()) {
                // alert user
                showFolderError();
                return;
            } else {
                return;
            }
        }
        currentMail = current;
        // On the folder path the loader gets no conversation settings.
        startLoad(current, null);
    }

    private void showQueryError() {
        view.onFailure();
    }

    private void showFolderError() {
        view.onFailure();
    }


    void showMailDetails(MailQueryWorker.Result result) {
        view.onMailLoaded(result.mail, result.attachments, result.from, result.to, result.cc, result.bcc);

        // start loading the body as soon as we have the mail details
        loadTracker.addContextListener(MailDetailPresenter.LoadStep.LOAD_BODY, loadBodyListener);
        if (loadTracker.isInState(MailDetailPresenter.LoadStep.LOAD_BODY, LoadState.INITIAL)) {
            mailLoader.loadBody();
        }
    }

    void ensureLoader(MailDto mail, ConversationDto conversationDto) {
        // The loader is acquired once, keyed by conversation settings and mail; later calls keep
        // the first loader even when given other arguments.
        if (mailLoader == null) {
            mailLoader = stateStore.acquireManager(new MailDetailFactory.RequestKey(conversationDto, mail));
        }
    }

    void onConversationMails(List<MailDto> mails) {
        MailDto current = findMailById(mails, mailId);
        ConversationDto folder = conversation.getSettings();
        // Fails only when neither the mail nor the conversation settings are found; settings
        // without a matching mail still start a load with a null mail.
        if (current == null && folder == null) {
            view.onFailure();
            return;
        }

        // only start loading once
        if (currentMail != null || pendingFolder != null) {
            return;
        }

        pendingFolder = folder;
        currentMail = current;

        startLoad(current, folder);
    }

    void startLoad(MailDto current, ConversationDto folder) {
        ensureLoader(current, folder);
        if (mailLoader != null) {
            // initialise load
            loadTracker = mailLoader.getState();
            loadTracker.addContextListener(MailDetailPresenter.LoadStep.QUERY_MAIL, queryListener);
            // The query runs only when updateIfChanged reports that the arguments changed.
            if (mailLoader.updateIfChanged(folder, current)) {
                mailLoader.queryMail();
            }
        }
    }

    @Override
    public void refresh() {
        view.onLoading();
        // In syncing mode a non-empty conversation is refreshed; otherwise a non-empty folder is
        // refreshed. When the chosen source is empty, the body load is retried instead.
        if (folder.isSyncing()) {
            if (!conversation.isEmpty()) {
                conversation.refreshItems();
                return;
            }
        } else if (!folder.isEmpty()) {
            folder.refresh();
            return;
        }

        if (mailLoader != null) {
            mailLoader.loadBody();
        }
    }


    @Override
    public void cancel() {
        // View and callback are cleared before the sources are told, so later callbacks find no
        // view; step listeners are removed only if a loader was ever started.
        view = null;
        listener = null;
        conversation.onRefresh();
        folder.release();
        if (loadTracker != null) {
            loadTracker.removeContextListener(MailDetailPresenter.LoadStep.QUERY_MAIL, queryListener);
            loadTracker.removeContextListener(MailDetailPresenter.LoadStep.LOAD_BODY, loadBodyListener);
        }
        if (valueTracker != null) {
            valueTracker.removeListener(bodyListener);
        }
    }

    @Override
    public void setActive(boolean isSyncing) {
        // do we need to start or stop?
        conversation.setSelectionMode(isSyncing);

        // Requests the loader when active and releases it when inactive, using the same
        // settings-and-mail key; nothing is done before a mail or conversation is known.
        if (pendingFolder != null || currentMail != null) {
            if (isSyncing) {
                stateStore.requestManager(new MailDetailFactory.RequestKey(pendingFolder, currentMail));
            } else {
                stateStore.releaseManager(new MailDetailFactory.RequestKey(pendingFolder, currentMail));
            }
        }
        // Folder selection changes only on the folder path.
        if (!folder.isSyncing()) {
            folder.setSelected(isSyncing);
        }
        mailActions.removeProvider(folder);
    }

    @Override
    public Folder getFolder(long parentItem) {
        return folderStore.findFolderById(parentItem);
    }

    @Override
    public Long getFolderIdByType(Folder.FolderType type) {
        return mailActions.findFolderByType(type).getId();
    }

    @Override
    public void addListener(MailControllerListener view) {
        // The view gets onLoadFinished and then onLoading at once. Results then come from the
        // conversation or the folder, depending on the sync mode at this moment.
        this.view = view;
        view.onLoadFinished();
        view.onLoading();
        if (folder.isSyncing()) {
            conversation.setListener(conversationListener);
        } else {
            folder.addListener(folderListener);
        }
    }

    @Override
    public long getCount() {
        // Returns the folder id stored by bindMail.
        return folderId;
    }

    @Override
    public AccountDto getAccount() {
        return this.folderStore.getSelectedAccount();
    }

    @Override
    public void setDownloadCallback(MailDownloadCallback callback) {
        this.listener = callback;
        // The tracker is shared by all attachments, so this listener sees state changes for every
        // attachment, not only this mail's.
        valueTracker = attachmentLoader.getStatusTracker();
        valueTracker.addListener(bodyListener);
    }

    @Override
    public boolean hasConnection() {
        return connectivity.isConnected();
    }

    @Override
    public boolean hasView() {
        return view != null;
    }

    @Override
    public void bindMail(long parentItem, long conversationId, long mailId) {
        // Only one source receives the ids, chosen by the sync mode at bind time.
        if (folder.isSyncing()) {
            conversation.setIds(parentItem, conversationId);
        } else {
            folder.setFolderId(parentItem);
        }
        this.mailId = mailId;
        this.folderId = parentItem;
    }

    @Override
    public void updateAttachment(MailAttachmentDto mailAttachment, MailDto mail) {
        attachmentLoader.download(mailAttachment, mail);
    }

    @Override
    public File getCachedFile(String filename) throws Exception {
        return fileCache.getFile(filename);
    }

    @Override
    public LoadState getStatus(MailAttachmentDto mailAttachment) {
        return attachmentLoader.getStatus(mailAttachment);
    }

    @Override
    public Throwable getError(MailAttachmentDto mailAttachmentDto) {
        return attachmentLoader.getError(mailAttachmentDto);
    }

    @Override
    public Long getBytesRead(Long mailId) {
        return attachmentLoader.getBytesReadFor(mailId);
    }

    @Override
    public boolean hasSpaceFor(long size) {
        // Required space includes the bytes still to download for pending attachments, so a new
        // download is checked against what is left after them.
        return hasEnoughSpace(size + attachmentLoader.getPendingBytes());
    }

    @Override
    public boolean isConnected() {
        if (loadTracker == null) {
            return false;
        } else {
            // True only when the body load step has failed; false before any loader exists.
            return loadTracker.isInState(MailDetailPresenter.LoadStep.LOAD_BODY, LoadState.FAIL);
        }
    }

    @Override
    public void cancelLoad(Long mailId) {
        // Clears the progress of the running download for this attachment id; the download itself
        // goes on.
        attachmentLoader.resetProgress(mailId);
    }

    @Override
    public File getFile(String filePath) throws Exception {
        // Resolves the path in the attachment disk cache, while getCachedFile reads from the
        // outbox cache.
        return cache.getEntryFile(filePath);
    }

    @Override
    public boolean hasSpamFolder() {
        return mailActions.findFolderByType(Folder.FolderType.SPAM) != null;
    }

    @Override
    public void retryFailed(List<MailAttachmentDto> mailAttachments) {
        attachmentLoader.retryFailed(mailAttachments);
    }
}
