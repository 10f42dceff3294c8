/*
 * Keeps a mail account's folders fresh by chaining refreshes and reacting to their results.
 * refreshFolders refreshes each folder controller and then the user manager; user refresh success
 * starts the folder service refresh, whose success updates the account and, for the default
 * account, runs refreshAllFolders to refresh only stale or flagged folders. Finished worker tasks
 * are routed to their folder controller, where refresh results update counts and queue paging.
 * While a task loads and connectivity is neither idle nor loading, a latch is set as its waiter
 * and released once connectivity turns idle. registerListeners must run before refreshFolders or
 * unregisterListeners, since it assigns both state dispatchers.
 */
package com.bravolio.mail.account;

import com.google.common.collect.ImmutableList;
import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.folder.k2.DeltaRefreshFolder;
import com.bravolio.mail.folder.EnvelopePagingWorker;
import com.bravolio.mail.folder.FolderAsyncTask;
import com.bravolio.mail.folder.FolderEnvelopesController;
import com.bravolio.mail.folder.FolderEnvelopesFactory;
import com.bravolio.mail.folder.FolderRefreshWorker;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.base.AccountBase;
import com.bravolio.mail.navigation.FolderNavigator;
import com.bravolio.mail.notification.UnreadBadgeUpdater;
import com.bravolio.mail.settings.SettingsPreferences;

import app.accountmanager.UserManager;
import app.di.ServiceLocator;
import app.queue.ConnectionAwareWorker;
import app.loader.LoadRequest;
import app.loader.ObjectLatch;
import app.state.LoadState;
import app.state.StateDispatcher;

import app.log.TimberLogger;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class FolderRefreshPresenter {

    /**
     * Folder service that supplies the task runner, the selected-id reference, the account and the
     * folder refresh status tracker.
     */
    final AccountFolderService refreshComponent;

    /**
     * Task runner taken from refreshComponent; busyListener watches it and refreshAllFolders
     * pauses and resumes it.
     */
    ConnectionAwareWorker folderList;

    /**
     * FolderRefreshPresenterMembersInjector assigns this and the other non-final fields from
     * accountActions to connectivity, which is why they are package-private.
     */
    UserManager accountService;

    PendingActionManager accountActions;

    FolderEnvelopesFactory folderRepository;

    FolderNavigator navigator;

    SettingsPreferences settings;

    UnreadBadgeUpdater notifier;

    /**
     * Connectivity worker: idle counts as connected for releaseIdleQueue, while neither idle nor
     * loading makes awaitBusyQueue park the task.
     */
    ConnectionAwareWorker connectivity;

    /**
     * Null until registerListeners fetches it from accountService; refreshFolders and
     * unregisterListeners dereference it.
     */
    StateDispatcher<UserManager.Operation> accountLoader;

    StateDispatcher<AccountFolderService.FolderOperation> folderLoader;

    /**
     * Holds the reference returned by refreshComponent.getLastSyncTime(); selectFolder writes the
     * chosen folder id into it and refreshAllFolders compares against it.
     */
    AtomicReference<Long> selectedFolderId;

    /**
     * Latch given to a loading task as its waiter; non-null only from awaitBusyQueue until a
     * releaseIdleQueue that finds connectivity idle.
     */
    ObjectLatch busyQueue;

    /**
     * Reacts only to SUCCESS and FAIL of the user REFRESH operation; other states fall through the
     * switch.
     */
    StateDispatcher.Listener accountRefreshListener = (dispatcher, contextId, state, extra) -> {
        switch (state) {
            case SUCCESS:
                onUserRefreshSuccess();
                break;
            case FAIL:
                onUserRefreshFail();
                break;
        }
    };

    /**
     * Success of the folder service REFRESH continues the chain in onAccountRefreshSuccess.
     */
    StateDispatcher.Listener<AccountFolderService.FolderOperation> folderRefreshListener = (dispatcher, contextId, state, error) -> {
        switch (state) {
            case SUCCESS:
                onAccountRefreshSuccess();
                break;
            case FAIL:
                onAccountRefreshFail();
                break;
        }
    };

    /**
     * Runs on every connectivity state change; releaseIdleQueue itself checks for idle.
     */
    StateDispatcher.Listener idleListener = (dispatcher, contextId, state, extra) -> releaseIdleQueue();

    StateDispatcher.Listener busyListener = (dispatcher, contextId, state, extra) -> {
        // The request is read from folderList at callback time, so the task handled is whichever
        // one is current when the state arrives.
        final LoadRequest request = folderList.getCurrentRequest();
        switch (state) {
            case SUCCESS:
                // On success, requests that are not FolderAsyncTask are ignored.
                if (request instanceof FolderAsyncTask) {
                    handleFolderResult((FolderAsyncTask) request);
                }
                break;
            case LOADING:
                awaitBusyQueue(request);
                break;
        }
    };

    public FolderRefreshPresenter(AccountFolderService refreshComponent) {
        // Injection runs first, before refreshComponent and the fields taken from it are stored.
        ServiceLocator.getInstance().injectAccountTarget29(this);
        this.refreshComponent = refreshComponent;
        this.folderList = refreshComponent.getTaskRunner();
        this.selectedFolderId = refreshComponent.getLastSyncTime();
    }

    /**
     * Refreshes when the controller's REFRESH load is still INITIAL or the folder is stale, and
     * never starts a second refresh while one is LOADING.
     */
    private void refreshIfStale(final FolderEnvelopesController folder) {
        final Folder data = folder.getFolder();
        final boolean refresh = this.isInitialRefresh(folder) || this.isStale(data);
        if (refresh && ! this.isLoadingRefresh(folder)) {
            folder.refresh();
        }
    }

    /**
     * A refreshed time of 0 or less counts as never refreshed.
     */
    private boolean hasRefreshed(Folder folder) {
        return folder.getRefreshed() > 0L;
    }

    private long getRefreshIntervalMillis() {
        // The cooldown setting is in seconds, so 300 becomes 300000 ms.
        final long secondsSinceLastRefresh = settings.getQaCooldown();
        return TimeUnit.SECONDS.toMillis(secondsSinceLastRefresh);
    }

    private FolderEnvelopesController getFolder(long folderId) {
        return folderRepository.getController(folderId);
    }

    private boolean isInitialRefresh(final FolderEnvelopesController controller) {
        return controller.getListeners().isInState(FolderEnvelopesController.LoadType.REFRESH, LoadState.INITIAL);
    }

    private boolean isLoadingRefresh(final FolderEnvelopesController controller) {
        return controller.getListeners().isInState(FolderEnvelopesController.LoadType.REFRESH, LoadState.LOADING);
    }

    /**
     * True only when connectivity is neither idle nor loading, the condition awaitBusyQueue parks
     * tasks on.
     */
    private boolean isNetworkIdle() {
        return ! this.connectivity.isIdle() && ! this.connectivity.isLoading();
    }

    private boolean isConnected() {
        return this.connectivity.isIdle();
    }

    /**
     * Stale when the last refresh plus the cooldown lies in the past. Example: refreshed at
     * 1,000,000 ms with a 300000 ms cooldown gives 1,300,000, so the folder is stale at 1,300,001
     * ms but not at 1,300,000. A folder with refreshed 0 is stale as soon as the clock passes the
     * cooldown.
     */
    private boolean isStale(final Folder folder) {
        final long refreshInterval = this.getRefreshIntervalMillis();
        final long timeOfUpdate = folder.getRefreshed() + refreshInterval;
        final long currentTime = System.currentTimeMillis();

        return timeOfUpdate < currentTime;
    }

    private void onAccountRefreshFail() {
        TimberLogger.log("onAccountRefreshFail");
    }

    /**
     * Stores the refreshed account, runs refreshAllFolders only for the default account, and
     * updates the unread badge in every case.
     */
    private void onAccountRefreshSuccess() {
        final AccountDto account = this.refreshComponent.getAccount();
        this.accountService.updateAccount(account);

        if (this.accountService.isDefaultAccount(account)) {
            this.refreshAllFolders();
        }

        this.notifier.refreshBadge();
    }

    /**
     * Marks an unqualified folder as qualified, then, when the paging result reports isComplete(),
     * queues the next page from the worker's cursor.
     */
    private void onFolderPageSuccess(final EnvelopePagingWorker result, final FolderEnvelopesController controller) {
        TimberLogger.log("onFolderPageSuccess");
        final EnvelopePagingWorker.PagingResult pagingResult = result.getResult();
        final Folder folder = controller.getFolder();

        if (! folder.isQualified()) {
            TimberLogger.log("qualified: " + folder);
            controller.markQualified();
        }

        if (pagingResult.isComplete()) {
            TimberLogger.log("has pending mails: " + folder);
            // queue next cursor page
            controller.loadPage(result.getCursor());
        }
    }

    /**
     * Delta refreshes update only counts and other refreshes update the folder fully; a change
     * notifies the navigator, and paging and the badge refresh run whatever the result.
     */
    private void onFolderRefreshSuccess(final FolderRefreshWorker result, final FolderEnvelopesController controller) {
        TimberLogger.log("onFolderRefreshSuccess");
        final FolderRefreshWorker.RefreshResult refreshResult = result.getResult();
        boolean isUpdated = false;

        if (result instanceof DeltaRefreshFolder) {
            isUpdated = controller.updateCountsFromRefresh(refreshResult);
        } else {
            isUpdated = controller.updateFromRefresh(refreshResult);
        }

        if (isUpdated) {
            final Folder folder = controller.getFolder();
            TimberLogger.log("changed unread count: " + folder);
            navigator.refreshFolder(folder);
        }

        controller.loadPage(refreshResult);
        notifier.refreshBadge();
    }

    /**
     * The id is stored before sorting and refreshing, so later onFolderSelected and
     * refreshAllFolders calls see the new selection.
     */
    private void selectFolder(final long folderId) {
        selectedFolderId.set(folderId);
        folderList.sortPending();
        final FolderEnvelopesController controller = getFolder(folderId);
        TimberLogger.log("selected: " + controller.getFolder());
        refreshIfStale(controller);
    }

    /**
     * Finds the controller by the task's folder id; task types other than the refresh and paging
     * workers are dropped.
     */
    private void handleFolderResult(final FolderAsyncTask result) {
        final long folderId = result.getFolder().getId();
        final FolderEnvelopesController controller = getFolder(folderId);

        if (result instanceof FolderRefreshWorker) {
            this.onFolderRefreshSuccess((FolderRefreshWorker) result, controller);
        } else if (result instanceof EnvelopePagingWorker) {
            this.onFolderPageSuccess((EnvelopePagingWorker) result, controller);
        }
    }

    /**
     * Releases only when connectivity is idle and a latch is held, then clears it so the next
     * awaitBusyQueue creates a fresh one.
     */
    private void releaseIdleQueue() {
        if (isConnected() && busyQueue != null) {
            TimberLogger.log("releasing on idle queue with " + busyQueue);
            busyQueue.release(this);
            busyQueue = null;
        }
    }

    /**
     * Sets a new latch as the loading request's waiter when connectivity is neither idle nor
     * loading; otherwise the request gets no waiter.
     */
    private void awaitBusyQueue(final LoadRequest request) {
        if (isNetworkIdle()) {
            busyQueue = new ObjectLatch(this);
            TimberLogger.log("awaiting busy queue on worker " + request + " with " + busyQueue);
            request.setWaiter(busyQueue);
        }
    }

    /**
     * Assigns accountLoader and folderLoader, so it has to precede refreshFolders and
     * unregisterListeners.
     */
    public void registerListeners() {
        this.connectivity.addListener(idleListener);
        this.folderList.addListener(busyListener);
        accountLoader = accountService.getStateTracker();
        folderLoader = refreshComponent.getStatusTracker();
        accountLoader.addContextListener(UserManager.Operation.REFRESH, accountRefreshListener);
        folderLoader.addContextListener(AccountFolderService.FolderOperation.REFRESH, folderRefreshListener);
    }

    public void unregisterListeners() {
        this.folderList.removeListener(busyListener);
        this.connectivity.removeListener(idleListener);
        accountLoader.removeContextListener(UserManager.Operation.REFRESH, accountRefreshListener);
        folderLoader.removeContextListener(AccountFolderService.FolderOperation.REFRESH, folderRefreshListener);
    }

    /**
     * Goes through refreshFolders, so it also triggers the account refresh.
     */
    public void refreshFolder(long folderId) {
        this.refreshFolders(ImmutableList.of(folderId));
    }

    /**
     * Selecting the id already stored does nothing; a different or first id goes through
     * selectFolder.
     */
    public void onFolderSelected(long folderId) {
        if (Objects.equals(folderId, this.selectedFolderId.get())) {
            return;
        }

        this.selectFolder(folderId);
    }

    public void refreshFolders(final List<Long> folderIds) {
        TimberLogger.log("explicit refresh");
        // Each Long is unboxed, so a null id in the list throws NullPointerException.
        for (final long folderId: folderIds) {
            final FolderEnvelopesController controller = this.folderRepository.getController(folderId);

            if (controller.getListeners().isInState(FolderEnvelopesController.LoadType.REFRESH, LoadState.LOADING)) {
                // dont trigger double refresh.
                continue;
            }

            controller.refresh();
        }

        // The account refresh is skipped while one is LOADING; its success later runs
        // onUserRefreshSuccess.
        if (! accountLoader.isInState(UserManager.Operation.REFRESH, LoadState.LOADING)) {
            this.accountService.refresh();
        }
    }

    void onUserRefreshFail() {
        TimberLogger.log("onUserRefreshFail");
    }

    /**
     * Moves the chain on to the folder service refresh, which reports back through
     * folderRefreshListener.
     */
    void onUserRefreshSuccess() {
        TimberLogger.log("onUserRefreshSuccess");
        this.refreshComponent.refreshFolders();
    }

    /**
     * Decides for each folder of the current account whether to refresh it, and queues those
     * refreshes while the worker is paused.
     */
    void refreshAllFolders() {
        final AccountBase currentAccount = this.refreshComponent.getAccount();

        // Paused for the whole loop and resumed after it, so the two calls must stay paired.
        this.folderList.pause();

        for (final Folder folder: currentAccount.getFolders().values()) {
            final boolean hasRefreshed = this.hasRefreshed(folder);
            final boolean isStale = this.isStale(folder);

            final boolean isSelected = Objects.equals(folder.getId(), selectedFolderId.get());
            // A folder refreshes if it is selected and stale, or is the inbox and stale, or has
            // been refreshed before and has next or unread updates or a REFRESH still INITIAL.
            // Example: an unselected non-inbox folder that was never refreshed has hasRefreshed
            // false, so none of these conditions picks it.
            boolean shouldUpdate = (isSelected && isStale);
            shouldUpdate = (shouldUpdate || (Objects.equals(Folder.FolderType.INBOX, folder.getFolderType()) && isStale));
            shouldUpdate = (shouldUpdate || (folder.isNextUpdated() && hasRefreshed));
            shouldUpdate = (shouldUpdate || (folder.isUnreadUpdated() && hasRefreshed));

            final FolderEnvelopesController controller = this.getFolder(folder.getId());
            shouldUpdate = (shouldUpdate || (this.isInitialRefresh(controller) && hasRefreshed));

            // Folders whose refresh is already LOADING are skipped, so no second refresh starts.
            if (! shouldUpdate || this.isLoadingRefresh(controller)) {
                continue;
            }

            controller.refresh();
        }

        this.folderList.resume();
    }
}
