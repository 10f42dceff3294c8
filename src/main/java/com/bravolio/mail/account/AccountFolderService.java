/*
 * Runs folder operations (create, delete, copy or update, refresh) for one mail account. Each
 * operation marks its FolderOperation as loading on statusTracker, runs a task through taskRunner,
 * and ends in the subscriber with fail or markSuccess. Before marking success, the subscriber
 * updates folderRegistry's per-folder envelope managers. It then swaps the cached account's folder
 * map for an edited copy. start() builds the taskRunner and refresher that these operations and
 * stop() rely on.
 */
package com.bravolio.mail.account;

import app.accountmanager.UserManager;
import app.di.ServiceLocator;
import app.loader.LoaderConfig;
import app.mail.order.DefaultFolderOrder;
import app.queue.ConnectionAwareWorker;
import app.state.StateDispatcher;

import com.bravolio.mail.base.UsageTracker;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.folder.FolderEnvelopesController;
import com.bravolio.mail.folder.FolderEnvelopesFactory;
import com.bravolio.mail.folder.FolderEnvelopesFactory.FolderKey;
import com.bravolio.mail.folder.edit.CopyFoldersTask;
import com.bravolio.mail.folder.edit.CreateFolderTask;
import com.bravolio.mail.folder.edit.DeleteFolderTask;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.Folder.FolderBuilder;
import com.bravolio.mail.model.base.AccountBase;

import d.j.a.sync.ThrowingSubscriber;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * presenter for one account
 */
public class AccountFolderService extends UsageTracker {

    public AccountFolderService(final AccountDto account) {
        // inject dependencies
        ServiceLocator.getInstance().injectAccountTarget26(this);
        this.account = account;
    }

    DefaultFolderOrder accountHelper;
    LoaderConfig executor;
    ConnectionAwareWorker taskRunner;
    StateDispatcher<FolderOperation> statusTracker;
    AccountManager accountFolderManagers;
    FolderEnvelopesFactory folderRegistry;

    UserManager accountCache;

    /**
     * Set by start() to the reference held by accountHelper, so both objects share the same value.
     */
    AtomicReference<Long> lastSyncTime;

    AccountDto account;

    /**
     * Refresh helper
     */
    FolderRefreshPresenter refresher;

    /**
     * Protected factories let subclasses swap in their own refresher or runner; start() calls
     * both.
     */
    protected FolderRefreshPresenter createRefresher() {
        return new FolderRefreshPresenter(this);
    }

    protected ConnectionAwareWorker createTaskRunner() {
        // Reads executor at call time, so executor must already be set when start() runs.
        return new ConnectionAwareWorker(executor);
    }

    public void createFolder(Folder folderSpec, String name) {
        this.statusTracker.markLoading(FolderOperation.FOLDER_CREATE);

        this.taskRunner.load(new CreateFolderTask(folderSpec, name)).subscribe(new ThrowingSubscriber<Folder>() {
            @Override
            public void onError(final Throwable e) {
                statusTracker.fail(FolderOperation.FOLDER_CREATE, e);
            }

            @Override
            public void onNext(final Folder created) {
                long accountId = folderSpec.getAccountId();

                final AccountFolderService findById = accountFolderManagers.findById(accountId);

                // The manager for the new folder is acquired and its pager set up before the
                // folder appears in the cached map.
                folderRegistry.acquireManager(new FolderKey(created, findById)).initPager();

                // The account's map is copied, edited and set back rather than changed in place.
                // Example: existing ids {1, 2} and created id 3 give {1, 2, 3}. A created id that
                // is already present replaces that entry.
                final Map<Long, Folder> folders = new HashMap<>();
                AccountBase byId = accountCache.getAccountById(accountId);

                folders.putAll(byId.getFolders());
                folders.put(created.getId(), created);

                byId.setFolders(folders);

                statusTracker.markSuccess(FolderOperation.FOLDER_CREATE);
            }
        });
    }

    public void deleteFolder(Folder folder, List<Folder> subFolders) {
        this.statusTracker.markLoading(FolderOperation.FOLDER_DELETE);

        this.taskRunner.load(new DeleteFolderTask(folder)).subscribe(new ThrowingSubscriber<Void>() {
            @Override
            public void onError(final Throwable e) {
                statusTracker.fail(FolderOperation.FOLDER_DELETE, e);
            }

            @Override
            public void onNext(final Void aVoid) {
                // The deleted folder and each listed subfolder both have their registry manager
                // released and their map entry removed. With an empty subFolders list only the
                // folder itself goes. Ids absent from the map are ignored by remove.
                folderRegistry.releaseByKey(folder.getId());

                final Map<Long, Folder> folders = new HashMap<>();
                AccountBase byId = accountCache.getAccountById(folder.getAccountId());

                folders.putAll(byId.getFolders());
                folders.remove(folder.getId());

                for (final Folder subFolder : subFolders) {
                    folders.remove(subFolder.getId());
                    folderRegistry.releaseByKey(subFolder.getId());
                }
                byId.setFolders(folders);

                statusTracker.markSuccess(FolderOperation.FOLDER_DELETE);
            }
        });
    }

    /**
     * Moves FOLDER_DELETE straight from loading to success with no task. Listeners still see both
     * states.
     */
    public void markFolderDelete() {
        this.statusTracker.markLoading(FolderOperation.FOLDER_DELETE);
        this.statusTracker.markSuccess(FolderOperation.FOLDER_DELETE);
    }

    public AccountDto getAccount() {
        return account;
    }

    public FolderRefreshPresenter getRefresher() {
        return refresher;
    }

    public StateDispatcher<FolderOperation> getStatusTracker() {
        return statusTracker;
    }

    public ConnectionAwareWorker getTaskRunner() {
        return taskRunner;
    }

    public AtomicReference<Long> getLastSyncTime() {
        return lastSyncTime;
    }

    public void refreshFolders() {
        // REFRESH hands this service to AccountSyncTask. Only the managers in
        // result.registeredFolderManagers get initPager. The unregistered list is dropped by
        // RefreshResult.
        statusTracker.markLoading(FolderOperation.REFRESH);

        taskRunner.load(new AccountSyncTask(this))
                .subscribe(new ThrowingSubscriber<RefreshResult>() {
                    @Override
                    public void onError(final Throwable e) {
                        statusTracker.fail(FolderOperation.REFRESH, e);
                    }

                    @Override
                    public void onNext(final RefreshResult result) {
                        for (FolderEnvelopesController registeredFolderManager : result.registeredFolderManagers) {
                            registeredFolderManager.initPager();
                        }
                        statusTracker.markSuccess(FolderOperation.REFRESH);
                    }
                });
    }

    public void setAccount(final AccountDto account) {
        this.account = account;
    }

    public void start() {
        // Order matters here: the runner is created before its comparator is set, and the
        // refresher registers listeners only after lastSyncTime is in place.
        this.taskRunner = createTaskRunner();
        this.taskRunner.setComparator(accountHelper);

        this.lastSyncTime = accountHelper.getAccountIdRef();

        this.refresher = createRefresher();
        refresher.registerListeners();
    }

    public void stop() {
        // Clears the account before unregistering. If start() never ran, refresher is still null
        // and this call throws NullPointerException.
        account = null;
        refresher.unregisterListeners();
    }

    public void updateFolders(final Folder source, final Folder destination, final List<Folder> mailFolders, final String newName) {
        statusTracker.markLoading(FolderOperation.FOLDER_UPDATE);

        // Holds the source plus a USER-typed copy of each mail folder. onNext reads only their ids
        // and the first entry's account id.
        final List<Folder> folders = new ArrayList<>();

        // Add source folder
        folders.add(source);

        for (final Folder mailFolder : mailFolders) {
            FolderBuilder builder = Folder.builder();
            builder.id(mailFolder.getId());
            builder.remoteId(mailFolder.getRemoteId());
            builder.parentId(mailFolder.getParentId());
            builder.accountId(mailFolder.getAccountId());
            builder.name(mailFolder.getName());
            builder.folderType(Folder.FolderType.USER);
            Folder build = builder.build();
            folders.add(build);
        }

        // The task gets the original mailFolders, not the rebuilt copies.
        taskRunner.load(new CopyFoldersTask(source, destination, mailFolders, newName))
                .subscribe(new ThrowingSubscriber<List<Folder>>() {
                    @Override
                    public void onError(final Throwable e) {
                        statusTracker.fail(FolderOperation.FOLDER_UPDATE, e);
                    }

                    @Override
                    public void onNext(final List<Folder> foldersResult) {
                        // remove source folders
                        AccountBase accountBeforeDrop = accountCache.getAccountById(folders.get(0).getAccountId());
                        final Map<Long, Folder> updatedBeforeDrop = new HashMap<>();
                        updatedBeforeDrop.putAll(accountBeforeDrop.getFolders());

                        for (final Folder folder : folders) {
                            folderRegistry.releaseByKey(folder.getId());
                            updatedBeforeDrop.remove(folder.getId());
                        }
                        accountBeforeDrop.setFolders(updatedBeforeDrop);

                        // Add new or update folders
                        long accountId = foldersResult.get(0).getAccountId();

                        final Map<Long, Folder> folders1 = new HashMap<>();
                        AccountBase account = accountCache.getAccountById(accountId);
                        folders1.putAll(account.getFolders());
                        for (final Folder folder : foldersResult) {
                            folders1.put(folder.getId(), folder);
                        }

                        AccountFolderService findById = accountFolderManagers.findById(accountId);

                        Collection<Folder> values = folders1.values();

                        // Acquires and initPagers a manager for every folder in the merged map,
                        // not only the new ones. Continuing the example, a result of 8 and 9 gives
                        // {1, 8, 9} and three managers.
                        for (Folder inter : values) {
                            folderRegistry.acquireManager(new FolderKey(inter, findById)).initPager();
                        }
                        account.setFolders(folders1);

                        statusTracker.markSuccess(FolderOperation.FOLDER_UPDATE);
                    }
                });
    }

    /**
     * Carries the managers from a sync back to refreshFolders.
     */
    static public class RefreshResult {
        final List<FolderEnvelopesController> registeredFolderManagers;

        // only the registered managers are kept
        public RefreshResult(AccountDto account, List<FolderEnvelopesController> registeredFolderManagers,
                List<FolderEnvelopesController> unregisteredFolderManagers) {
            this.registeredFolderManagers = registeredFolderManagers;
        }

        public static RefreshResultBuilder builder() {
            return new RefreshResultBuilder();
        }

        /**
         * Hand-written builder; build() passes all three stored values to the constructor, which
         * keeps only the registered list.
         */
        public static class RefreshResultBuilder {
            private AccountDto account;
            private List<FolderEnvelopesController> registeredFolderManagers;
            private List<FolderEnvelopesController> unregisteredFolderManagers;

            RefreshResultBuilder() {}

            public RefreshResultBuilder account(AccountDto account) {
                this.account = account;
                return this;
            }

            public RefreshResult build() {
                return new RefreshResult(account, registeredFolderManagers, unregisteredFolderManagers);
            }

            public RefreshResultBuilder registeredFolderManagers(List<FolderEnvelopesController> registeredFolderManagers) {
                this.registeredFolderManagers = registeredFolderManagers;
                return this;
            }

            public RefreshResultBuilder unregisteredFolderManagers(List<FolderEnvelopesController> unregisteredFolderManagers) {
                this.unregisteredFolderManagers = unregisteredFolderManagers;
                return this;
            }

            @Override
            public String toString() {
                return "AccountManager.Result.ResultBuilder(account=" + account + ", registeredFolderManagers=" + registeredFolderManagers
                        + ", unregisteredFolderManagers=" + unregisteredFolderManagers + ")";
            }
        }
    }

    /**
     * Keys for statusTracker, one per operation, so each operation's loading, failure and success
     * states are tracked separately.
     */
    public enum FolderOperation {
        REFRESH,
        FOLDER_CREATE,
        FOLDER_UPDATE,
        FOLDER_DELETE,
    }
}
