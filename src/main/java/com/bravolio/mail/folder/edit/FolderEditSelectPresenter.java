/*
 * Presenter for a folder-selection screen that relays account-sync and folder-action events to a
 * FolderEditSelectView and gathers folder ids for it. The constructor injects its collaborators
 * and builds the two listeners; start registers them and stop releases them. The id helpers walk
 * every account's folder map and keep the folders whose type is not USER. loadDescendantIds puts a
 * folder's subtree from FolderTreeUtils ahead of that set before calling the view.
 */
package com.bravolio.mail.folder.edit;

import com.bravolio.mail.action.TargetFolderListBuilder;
import com.bravolio.mail.action.ActionView;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.settings.AccountsPresenter;

import app.accountmanager.UserManager;
import app.connectivity.ConnectivityObserver;
import app.di.ServiceLocator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Connects sync and folder-action events to a FolderEditSelectView. start attaches both listeners and
 * stop detaches them.
 */
public class FolderEditSelectPresenter {

  AccountsPresenter syncManager;
  TargetFolderListBuilder folderActionManager;
  ConnectivityObserver networkState;
  UserManager folderRepository;
  Boolean includeSubfolders;

  /**
   * View hooks
   **/
  AccountsPresenter.AccountsCallback syncListener;
  TargetFolderListBuilder.Listener actionListener;
  FolderEditSelectView view;

  public FolderEditSelectPresenter(FolderEditSelectView view) {
    // Injection happens first, so the service fields are in place for start and the load methods;
    // the listeners built below only talk to the view.
    ServiceLocator.getInstance().injectFolderEditTarget5(this);
    this.view = view;

    // initialize sync listener
    syncListener = new AccountsPresenter.AccountsCallback() {
      // A sync failure leaves input disabled; only a later onAccountsLoaded or action onResult
      // turns it back on.
      @Override public void onError(Throwable throwable) {
        view.hideProgress();
        view.showError();
        view.setInputEnabled(false);
      }

      @Override public void onReset() {
        view.showProgress();
        view.close();
      }

      @Override public void onAccountsLoaded(List<AccountDto> viewModels) {
        view.showResults(viewModels);
        view.hideProgress();
        view.setInputEnabled(true);
      }
    };

    //actionListener
    actionListener = new TargetFolderListBuilder.Listener() {
      @Override public void onStart() {
        view.showProgress();
        view.close();
      }

      @Override public void onResult(ActionView result) {
        view.onActionResult(result);
        view.hideProgress();
        view.setInputEnabled(true);
      }
    };
  }

  public void warnIfDisconnected() {
    if (!networkState.isConnected()) {
      view.showWarning();
    }
  }

  /**
   * hand the non-user folder ids of the given accounts to the action manager if the first account is qualified
   */
  public void moveToTrash(List<AccountDto> accounts) {

    // Throws IndexOutOfBoundsException on an empty list; only the first account's isQualified
    // decides, yet ids are collected from every account.
    AccountDto accountDto = accounts.get(0);
    if (accountDto.isQualified()) {
      List<Long> folderIds = new LinkedList<>();

      List<Long> systemFolderIds = collectFolderIds(accounts);
      folderIds.addAll(systemFolderIds);

      if (!folderIds.isEmpty()) {
        // Skipped when no non-user folder was found, so the action manager is never called with an
        // empty list.
        folderActionManager.onMailsUpdated(folderIds, -11L, false);
      }
    }
  }

  /**
   * collect the ids of all non-user folders of the given accounts
   */
  public List<Long> collectFolderIds(List<AccountDto> accounts) {
    ArrayList<AccountDto> accounts1 = new ArrayList<>(accounts);
    List<Long> ids = new LinkedList<>();

    for (AccountDto currentAccount : accounts1) {
      Map<Long, Folder> folderDtoMap = currentAccount.getFolders();
      // Accounts whose folder map is null add nothing instead of failing.
      if (folderDtoMap != null) {
        ids.addAll(collectSystemFolderIds(folderDtoMap));
      }
    }

    return ids;
  }

  /**
   * get all folders that are not user folders
   */
  public List<Long> collectSystemFolderIds(Map<Long, Folder> folderDtoMap) {
    List<Long> folderIds = new LinkedList<Long>();
    Collection<Folder> folders = folderDtoMap.values();
    for (Folder folderDto : folders) {
      if (isNotUserFolder(folderDto)) {
        folderIds.add(folderDto.getId());
      }
    }
    return folderIds;
  }

  /**
   * check if folder is not user type
   */
  public boolean isNotUserFolder(Folder folderDto) {
    // Every folder needs a non-null type, since equals is called on it; any type other than USER,
    // such as INBOX or TRASH, counts.
    return !folderDto.getFolderType().equals(Folder.FolderType.USER);
  }

  /**
   * start
   */
  public void start() {
    warnIfDisconnected();
    folderActionManager.setListener(actionListener);
    syncManager.attach(syncListener);
  }

  /**
   * collect the non-user folder ids of all accounts if includeSubfolders is true
   */
  public void loadFolderIds() {
    List<Long> folderIds = new ArrayList<>();
    // When the flag is false the view still receives onIdsLoaded, with an empty list.
    if (includeSubfolders) {
      List<AccountDto> accounts = folderRepository.getAccounts();
      folderIds.addAll(collectFolderIds(accounts));
    }
    view.onIdsLoaded(folderIds);
  }

  public void stop() {
    folderActionManager.onSuccess(false);
    syncManager.detach();
  }

  public void handleActionResult(ActionView result) {
    if (!result.isSelectionMode()) {
      result.refresh();
    } else {
      result.dismiss();
    }
  }

  public void loadDescendantIds(Long folderId) {
    Folder folderById = folderRepository.findFolderById(folderId);
    List<Long> folderIds = new ArrayList<>();
    // The folder must exist in folderRepository; a null lookup throws NullPointerException here.
    long accountId = folderById.getAccountId();
    AccountDto accountById = folderRepository.getAccountById(accountId);
    Map<Long, Folder> accountFolderMap = accountById.getFolders();

    // folderId itself is not in this list, only its descendants; with includeSubfolders set, a
    // descendant that is not a USER folder can appear twice.
    List<Long> folderIds1 = FolderTreeUtils.collectDescendantIds(folderId, accountFolderMap);

    folderIds.addAll(folderIds1);
    if (includeSubfolders) {
      List<AccountDto> accounts = folderRepository.getAccounts();
      folderIds.addAll(collectFolderIds(accounts));
    }
    view.onFoldersDeleted(folderId, folderIds);
  }

  public void cancelSync() {
    syncManager.refresh();
  }
}
