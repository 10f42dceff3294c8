/*
 * Starts an index build over the folders of one account, the selected account or every account,
 * and hands the build result to a listener once the build reports success. setListener has to be
 * called before onMailsUpdated, because it stores the callback and subscribes to the build state.
 * onSuccess undoes that subscription and, unless asked to keep the result, resets the indexer.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.settings.AccountsPresenter;

import app.accountmanager.UserManager;
import app.di.ServiceLocator;
import app.state.LoadState;
import app.state.StateDispatcher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class IndexedMailAction implements TargetFolderListBuilder {

    BuildController mailIndexer;
    StateDispatcher<BuildController.BuildState> indexTask;
    Listener callback;
    /**
     * Written by collectFolders and read right after it in onMailsUpdated to choose whether the
     * accounts list is passed to the build.
     */
    boolean allFolders;

    AccountsPresenter settings;
    UserManager accountManager;

    /**
     * Only SUCCESS of the BUILD state triggers the callback; failures and other load states are
     * ignored.
     */
    StateDispatcher.Listener<BuildController.BuildState> buildListener = new StateDispatcher.Listener<BuildController.BuildState>() {
        @Override
        public void onStateChanged(StateDispatcher d, BuildController.BuildState state, LoadState value, Throwable t) {
            switch (value) {
                case SUCCESS:
                    notifyCallback();
                    break;
            }
        }
    };

    public IndexedMailAction() {
        ServiceLocator.getInstance().injectActionTarget30(this);
    }

    private Collection<Folder> collectFolders(long folderId) {
        Map<Long, Folder> foldersMap;
        // -2 takes the selected account's folders, -11 merges the folders of all accounts, and any
        // other value is looked up as an account id.
        if (folderId == -2) {
            AccountDto account = accountManager.getSelectedAccount();
            foldersMap = account.getFolders();
            allFolders = false;
        } else if (folderId == -11) {
            // collect the folders of all accounts
            List<AccountDto> accounts = accountManager.getAccounts();
            // Folders from later accounts replace earlier ones that have the same key in this map.
            foldersMap = new Hashtable<>();
            for (AccountDto a : accounts) {
                Map<Long, Folder> folders = a.getFolders();
                if (folders != null) {
                    foldersMap.putAll(folders);
                }
            }
            allFolders = true;
        } else {
            AccountDto account = accountManager.getAccountById(folderId);
            foldersMap = account.getFolders();
            allFolders = false;
        }
        Collection<Folder> folders;
        // A missing folder map gives an empty collection, so the build still starts, with no
        // folders.
        if (foldersMap == null) {
            folders = new ArrayList<>();
        } else {
            folders = foldersMap.values();
        }
        return folders;
    }

    private void notifyCallback() {
        ActionView result = mailIndexer.getResult();
        callback.onResult(result);
    }

    @Override
    public void onSuccess(boolean keep) {
        // Detaching the listener before clearing the callback means a late SUCCESS cannot reach a
        // null callback through this listener.
        indexTask.removeContextListener(BuildController.BuildState.BUILD, buildListener);
        callback = null;
        if (!keep) {
            mailIndexer.reset();
        }
    }

    @Override
    public void setListener(Listener callback) {
        this.callback = callback;
        indexTask = mailIndexer.getBuildState();
        indexTask.addContextListener(BuildController.BuildState.BUILD, buildListener);
    }

    @Override
    public void onMailsUpdated(List<Long> conversationIds, long folderId, boolean configChanged) {
        callback.onStart();

        // A build starts only from the INITIAL state, so calls that arrive while a build is
        // running only notify onStart.
        if (indexTask.isInState(BuildController.BuildState.BUILD, LoadState.INITIAL)) {
            Collection<Folder> folders = collectFolders(folderId);
            if (allFolders) {
                // Only the all-accounts case passes a copy of the accounts list; single-account
                // builds get null.
                mailIndexer.startBuild(conversationIds, folders, new ArrayList<>(accountManager.getAccounts()), configChanged);
            } else {
                mailIndexer.startBuild(conversationIds, folders, null, configChanged);
            }
        }
    }

}
