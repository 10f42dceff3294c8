/*
 * Coordinates account data, per-account folder loaders and the FolderNavigator tree for the
 * navigation drawer, reporting to a NavigationCallback. loadMails wires everything: the folder to
 * select after the build, the FolderPresenter subscription, the main folderLoader, the settings
 * listener and a listener on the navigator's BUILD stage. Account data from the presenter keeps
 * one AccountFolderLoader per account id in folderLoaders and pushes account items through
 * updateView. A loaded account runs refreshNavigation, which feeds that account's folders into the
 * navigator, and a successful build hands the roots to the callback. stop nulls viewListener, so
 * callbacks that reach it afterwards would fail.
 */
package com.bravolio.mail.navigation;

import com.google.common.base.Function;
import com.google.common.base.Predicates;
import com.google.common.collect.Lists;
import com.bravolio.mail.account.AccountFolderLoader;
import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.model.Config;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.Profile;
import com.bravolio.mail.model.UserData;
import com.bravolio.mail.model.mapper.AccountViewHelper;
import com.bravolio.mail.settings.SettingsPreferences;

import app.accountmanager.FolderPresenter;
import app.accountmanager.UserManager;
import app.di.ServiceLocator;
import app.settings.FeatureFlags;
import app.settings.MailFeature;
import app.state.LoadState;
import app.state.StateDispatcher;
import app.util.IterableUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class NavigationPresenter implements NavigationContract {
    NavigationCallback viewListener;
    NavigationScreen screen;
    UserManager dataRepository;
    FolderNavigator navigationState;
    FolderPresenter dataSource;
    AccountFolderLoader folderLoader;
    SettingsPreferences settings;
    FeatureFlags featureToggles;
    PendingActionManager actionRegistry;
    /**
     * Null until refreshNavigation first reads the selected account's folders; onFoldingChanged
     * rebuilds only from a non-null map.
     */
    Map<Long, Folder> folders = null;
    /**
     * Set by loadMails and applied once, on the first BUILD success that has roots, then cleared.
     */
    Long pendingFolderId;

    /**
     * Only folding changes matter here: the navigator is cleared and rebuilt from the last loaded
     * folders.
     */
    SettingsPreferences.SettingsListener settingsListener = new SettingsPreferences.SettingsListener() {
        @Override
        public void onTrackedChange(SettingsPreferences.PendingTracker tracker) {

        }

        @Override
        public void onAvatarChanged() {

        }

        @Override
        public void onFoldingChanged() {
            if (folders != null) {
                navigationState.clearRoots();
                navigationState.loadFolders(folders);
            }
        }
    };

    /**
     * showLoading is ignored, showEmpty reports onLoaded through onCancelled, and showFolders
     * ignores the operation and passes only the result on.
     */
    FolderPresenter.FolderView dataListener = new FolderPresenter.FolderView() {
        @Override
        public void showLoading() {

        }

        @Override
        public void showError(Throwable error) {
            onError(error);
        }

        @Override
        public void showEmpty() {
            onCancelled();
        }

        @Override
        public void showFolders(UserManager.Operation operation, UserManager.Result result) {
            onDataLoaded(result);
        }
    };

    /**
     * Listens to the main folderLoader. A missing account switches to the primary account, the
     * start of a load reports onLoaded and refreshes the account list, and a loaded account
     * rebuilds the folder tree.
     */
    AccountFolderLoader.AccountFormListener loaderListener = new AccountFolderLoader.AccountFormListener() {
        @Override
        public void onLoadFailed(AccountDto account, Throwable error) {
            onAccountLoadFailed(account, error);
        }

        @Override
        public void onAccountNotFound() {
            onAccountSwitchStarted();
        }

        @Override
        public void onLoadStarted() {
            onAccountLoadCancelled();
        }

        @Override
        public void onAccountLoaded(AccountDto account) {
            NavigationPresenter.this.onAccountLoaded();
        }
    };

    /**
     * Listens to the per-account loaders in folderLoaders. Their success or failure only refreshes
     * the account list, and their other events are ignored.
     */
    AccountFolderLoader.AccountFormListener childLoaderListener = new AccountFolderLoader.AccountFormListener() {
        @Override
        public void onLoadStarted() {
        }

        @Override
        public void onAccountLoaded(AccountDto account) {
            NavigationPresenter.this.onFolderLoaded();
        }

        @Override
        public void onLoadFailed(AccountDto account, Throwable error) {
            NavigationPresenter.this.onFolderLoadFailed();
        }

        @Override
        public void onAccountNotFound() {
        }
    };

    /**
     * Keyed by account id and kept in step with the latest account data by syncAccounts; it is
     * separate from the main folderLoader.
     */
    Map<Long, AccountFolderLoader> folderLoaders = new HashMap<>();

    StateDispatcher.Listener<FolderNavigator.Stage> buildListener = new StateDispatcher.Listener<FolderNavigator.Stage>() {
        @Override
        public void onStateChanged(StateDispatcher tracker, FolderNavigator.Stage action, LoadState state, Throwable error) {
            // Only BUILD events are handled. LOADING reports onComplete, SUCCESS publishes the
            // roots, and FAIL reports the error.
            if (FolderNavigator.Stage.BUILD.equals(action))
                switch (state) {
                    case LOADING:
                        viewListener.onComplete();
                        break;
                    case SUCCESS:
                        onBuildSucceeded();
                        break;
                    case FAIL:
                        onError(error);
                        break;
                    default:
                        break;
                }
        }
    };

    public NavigationPresenter() {
        ServiceLocator.getInstance().injectNavigationTarget5(this);
    }

    /**
     * True only when the navigator already holds a nonzero scale that differs from the new one.
     * Example: a current scale of 0.5 with a new scale of 1.0 gives true, while a current scale of
     * 0 gives false whatever the new value.
     */
    private boolean needsReload(float scale) {
        Float currentScale = navigationState.getScale();
        return currentScale != 0f && !Objects.equals(scale, currentScale);
    }

    private void onFolderLoadFailed() {
        updateView();
    }

    private void onFolderLoaded() {
        updateView();
    }

    private void onAccountLoadFailed(AccountDto account, Throwable error) {
        // The error reaches the view only for a null or unqualified account, but the account list
        // is refreshed in every case.
        if (account == null || !account.isQualified()) {
            viewListener.onError(error);
        }
        updateView();
    }

    private void onAccountSwitchStarted() {
        // When the followed account is gone, the presenter switches back to the primary account.
        selectAccount(dataRepository.getPrimaryAccount().getId());
    }

    private void onAccountLoadCancelled() {
        viewListener.onLoaded();
        updateView();
    }

    private void onAccountLoaded() {
        updateView();
        refreshNavigation();
    }

    private void onBuildSucceeded() {
        FolderNavigator.TreeRoots roots = navigationState.getRoots();
        // With no roots, nothing is published and pendingFolderId is kept for a later build.
        if (roots == null)
            return;
        viewListener.onFolderChanged(roots.userRoot, roots.systemRoot);
        // The roots reach the view before the pending folder is selected in the navigator.
        if (pendingFolderId != null) {
            navigationState.selectFolder(pendingFolderId);
            pendingFolderId = null;
        }
        updateView();
    }

    private void onError(Throwable error) {
        viewListener.onError(error);
    }

    private void onCancelled() {
        viewListener.onLoaded();
    }

    private void onDataLoaded(UserManager.Result result) {
        syncAccounts(result.getAccounts());
        updateView();
    }

    private void attachFolderLoader(AccountFolderLoader loader, long accountId) {
        loader.setSelectedId(accountId);
        loader.setListener(childLoaderListener);
    }

    private void releaseFolderLoader(AccountFolderLoader loader) {
        loader.detach();
    }

    /**
     * Detaches every per-account loader and then empties the map, so a later syncAccounts treats
     * every account as new.
     */
    private void releaseAllFolderLoaders() {
        for (AccountFolderLoader accountFolderLoader : folderLoaders.values()) {
            releaseFolderLoader(accountFolderLoader);
        }
        folderLoaders.clear();
    }

    /**
     * Diffs the fetched ids against the map keys. Example: with loaders for {1, 2} and fetched
     * accounts [2, 3], loader 1 is detached and removed, a new loader is created and attached for
     * 3, and 2 is left as it is. Lists.transform is a lazy view, so getId is called on access
     * rather than up front.
     */
    private void syncAccounts(List<AccountDto> accounts) {
        Set<Long> existingIds = folderLoaders.keySet();
        Function<AccountDto, Long> idConverter = new Function<AccountDto, Long>() {
            @Override
            public Long apply(AccountDto element) {
                return element.getId();
            }
        };
        // Compare the fetched account ids with the known ones to find out what accounts are deleted
        List<Long> fetchedAccountIds = Lists.transform(accounts, idConverter);
        Iterable<Long> deletedAccountIds = IterableUtils.filterToList(existingIds, Predicates.not(Predicates.in(fetchedAccountIds)));
        Iterable<Long> newAccountIds = IterableUtils.filterToList(fetchedAccountIds, Predicates.not(Predicates.in(existingIds)));
        // Destroy the loaders dedicated to the deleted accounts
        for (Long deletedAccountId : deletedAccountIds) {
            AccountFolderLoader loader = folderLoaders.remove(deletedAccountId);
            releaseFolderLoader(loader);
        }
        // Create loaders for the newly added accounts
        for (Long newAccountId : newAccountIds) {
            AccountFolderLoader loader = createFolderLoader();
            attachFolderLoader(loader, newAccountId);
            folderLoaders.put(newAccountId, loader);
        }
    }

    /**
     * Reads the selected account's folders and takes the drawer offset as the scale. The tree is
     * cleared only when needsReload reports a changed nonzero scale, and setScale runs after that
     * comparison so that it compares against the previous value.
     */
    private void refreshNavigation() {
        folders = dataRepository.getSelectedAccount().getFolders();
        float scale = screen.getDrawerOffset();
        if (needsReload(scale)) {
            navigationState.clearRoots();
        }
        navigationState.loadFolders(folders);
        navigationState.setScale(scale);
    }

    @Override
    public void loadMails(Long accountId, Long folderId, NavigationCallback viewListener, NavigationScreen body) {
        // Callback, screen and pending folder are stored before any subscription so that events
        // delivered during wiring find them set.
        this.pendingFolderId = folderId;
        this.viewListener = viewListener;
        this.screen = body;
        dataSource.attach(dataListener);
        folderLoader.setSelectedId(accountId);
        folderLoader.setListener(loaderListener);
        settings.addListener(settingsListener);
        StateDispatcher<FolderNavigator.Stage> stateDispatcher = navigationState.getStage();
        // The BUILD context is reset before buildListener is added to it.
        stateDispatcher.resetContext(FolderNavigator.Stage.BUILD);
        stateDispatcher.addContextListener(FolderNavigator.Stage.BUILD, buildListener);
        actionRegistry.addProvider(this);
    }

    @Override
    public void updateView() {
        // With no accounts nothing is pushed, so selected and primary accounts are only read when
        // at least one exists.
        if (dataRepository.getAccounts().isEmpty()) {
            return;
        }
        AccountDto currentAccount = dataRepository.getSelectedAccount();
        UserData user = dataRepository.getUserData();
        AccountDto primaryAccount = dataRepository.getPrimaryAccount();
        // The current item is flagged as primary when its id equals the primary account's id, and
        // Objects.equals also copes with null ids.
        Profile currentItem = AccountViewHelper.toAccountItem(user, currentAccount, Objects.equals(currentAccount.getId(), primaryAccount.getId()));
        List<Profile> accountItems = AccountViewHelper.buildAccountItems(user, primaryAccount, dataRepository.getAccounts());
        viewListener.onMailSelected(currentItem, accountItems);
    }

    @Override
    public void selectAccount(long accountId) {
        // The repository selection changes first, then the navigator's selection and roots are
        // cleared. The old main loader is detached before a fresh one from createFolderLoader
        // replaces it, so only the new loader reports to loaderListener.
        dataRepository.selectAccountById(accountId);
        navigationState.clearSelection();
        navigationState.clearRoots();
        folderLoader.detach();
        folderLoader = createFolderLoader();
        folderLoader.setSelectedId(accountId);
        folderLoader.setListener(loaderListener);
    }

    @Override
    public String getCurrentAccountName() {
        // Returns an empty string when no account is selected.
        AccountDto selectedAccount = dataRepository.getSelectedAccount();
        if (selectedAccount == null)
            return "";
        return selectedAccount.getAccountName();
    }

    @Override
    public boolean hasAccounts() {
        // True only when exactly one account is present.
        return dataRepository.getAccounts().size() == 1;
    }

    @Override
    public MailDto getEnvelope(long envelopeId) {
        return dataSource.getEnvelope(envelopeId);
    }

    @Override
    public void start() {
        dataSource.refresh();
    }

    @Override
    public void stop() {
        viewListener = null;
        dataSource.detach();
        releaseAllFolderLoaders();
        folderLoader.detach();
        settings.removeListener(settingsListener);
        navigationState.getStage().removeContextListener(FolderNavigator.Stage.BUILD, buildListener);
        actionRegistry.removeProvider(this);
    }

    @Override
    public Folder getFolder(long id) {
        return dataSource.getFolder(id);
    }

    /**
     * Called for each new account in syncAccounts and on every selectAccount, and can be
     * overridden to supply loaders differently.
     */
    protected AccountFolderLoader createFolderLoader() {
        return ServiceLocator.getInstance().provideAccountDependency();
    }

    @Override
    public boolean isRefreshing() {
        Config config = dataRepository.getConfig();
        // Boolean.parseBoolean is case-insensitive and returns false for a missing property. The
        // result is true only when a config exists, that property parses as true and the
        // MULTIPLE_ACCOUNTS feature flag is enabled.
        return config != null && Boolean.parseBoolean(config.getProperties().get("facade_multiple_accounts_enabled")) && featureToggles.isEnabled(MailFeature.MULTIPLE_ACCOUNTS);
    }

    @Override
    public void setSelectedFolderId(Long folderId) {
        navigationState.selectFolder(folderId);
    }

    @Override
    public Long getFolderId() {
        // Returns the selected account's id, or null when no account is selected.
        AccountDto account = dataRepository.getSelectedAccount();
        return account == null ? null : account.getId();
    }

    @Override
    public Long getAccountId() {
        // Returns the navigator's selected id.
        return navigationState.getSelectedId();
    }

    @Override
    public Folder getFolderByType(Folder.FolderType type) {
        return dataSource.getFolderByType(type);
    }

    @Override
    public ConversationDto getFolderDto(long id) {
        return dataSource.getFolderDto(id);
    }
}
