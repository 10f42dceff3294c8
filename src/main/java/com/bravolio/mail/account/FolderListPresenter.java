/*
 * Tracks one account and its folder operations on behalf of a listening view. setListener
 * announces that loading has started and attaches to the folder presenter. When accounts arrive,
 * the account is chosen by the preset id or, when no id is set, by the selected account, whose id
 * is then remembered. The first account found leads to subscriptions on its folder service's
 * status tracker, which forward the account or errors to the view; detach drops the view and
 * removes these subscriptions. setSelectedId takes effect only if it is called before the first
 * load, and only while no id is stored.
 */
package com.bravolio.mail.account;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.model.Folder;

import app.accountmanager.FolderPresenter;
import app.accountmanager.UserManager;
import app.di.ServiceLocator;
import app.state.LoadState;
import app.state.StateDispatcher;

import java.util.List;
import java.util.Objects;

public class FolderListPresenter implements AccountFolderLoader {
  UserManager accountRepository;
  FolderPresenter folderRepository;
  AccountManager folderSyncRepository;
  /**
   * Only folder results and errors are acted on; the loading and empty callbacks do nothing.
   */
  FolderPresenter.FolderView accountListener = new FolderPresenter.FolderView() {
    @Override
    public void showLoading () {
    }

    @Override
    public void showFolders (UserManager.Operation operation, UserManager.Result result){
      onAccountLoaded(result);
    }

    @Override
    public void showError (Throwable throwable){
      onError(throwable);
    }

    @Override
    public void showEmpty () {
    }
  };
  /**
   * A refresh success rereads the account from the folder service, and a failure goes to onError.
   */
  StateDispatcher.Listener<AccountFolderService.FolderOperation> folderRefreshListener = new StateDispatcher.Listener<AccountFolderService.FolderOperation>() {
    @Override
    public void onStateChanged (StateDispatcher dispatcher, AccountFolderService.FolderOperation context, LoadState state, Throwable t){
      switch (state){
      case SUCCESS:
        useSelectedAccount();
        break;
      case FAIL:
        onError(t);
        break;
      default:
        break;
      }
    }
  };
  /**
   * A create, update or delete success sends the stored account to the view again; other states
   * are ignored.
   */
  StateDispatcher.Listener<AccountFolderService.FolderOperation> folderChangeListener = new StateDispatcher.Listener<AccountFolderService.FolderOperation>() {
    @Override
    public void onStateChanged (StateDispatcher dispatcher, AccountFolderService.FolderOperation context, LoadState state, Throwable t){
      switch (state){
      case SUCCESS:
        listView.onAccountLoaded(currentAccount);
        break;
      default:
        break;
      }
    }
  };
  AccountFolderLoader.AccountFormListener listView;
  AccountFolderService folderSource;
  /**
   * Null means the selected account is used on the first load, and its id is then stored here.
   */
  Long accountName = null;
  StateDispatcher<AccountFolderService.FolderOperation> folderLoader;
  AccountDto currentAccount;

  public FolderListPresenter (){
    ServiceLocator.getInstance().injectAccountTarget2(this);
  }


  private void onError (Throwable throwable){
    // When the folder service exists but has lost its account, the presenter detaches instead of
    // reporting. Otherwise, including before any folder service exists, the view receives the
    // failure.
    if (folderSource != null && folderSource.getAccount() == null){
      detach();
    } else {
      listView.onLoadFailed(currentAccount, throwable);
    }

  }

  private void onAccountLoaded (UserManager.Result result){
    currentAccount = findAccount(result.getAccounts());
    // No matching account notifies the view and detaches.
    if (currentAccount == null) {
      listView.onAccountNotFound();
      detach();
    } else {
      // Only qualified accounts reach the view here, but an unqualified account still proceeds to
      // the folder subscription.
      if (currentAccount.isQualified()){
        listView.onAccountLoaded(currentAccount);
      }

      // detach never clears folderSource, so these subscriptions are made only for the first
      // account found during the presenter's lifetime.
      if (folderSource == null){
        folderSource = folderSyncRepository.findById(currentAccount.getId());
        folderLoader = folderSource.getStatusTracker();
        folderLoader.addContextListener(AccountFolderService.FolderOperation.REFRESH, folderRefreshListener);
        folderLoader.addContextListener(AccountFolderService.FolderOperation.FOLDER_CREATE, folderChangeListener);
        folderLoader.addContextListener(AccountFolderService.FolderOperation.FOLDER_UPDATE, folderChangeListener);
        folderLoader.addContextListener(AccountFolderService.FolderOperation.FOLDER_DELETE, folderChangeListener);
      }
    }

  }

  private AccountDto findAccount (List<AccountDto> accounts){
    // With no stored id, the list is ignored and the selected account is used. For example, if the
    // selected id is 5, accountName becomes 5, and later loads look up id 5 in the list.
    if (accountName == null){
      AccountDto account = accountRepository.getSelectedAccount();
      accountName = account.getId();
      return account;
    } else {
      return Iterables.tryFind(accounts, new Predicate<AccountDto>() {
        @Override
        public boolean apply (AccountDto input){
          return Objects.equals(input.getId(), accountName);
        }
      }).orNull();
    }
  }

  private void useSelectedAccount (){
    currentAccount = folderSource.getAccount();
    listView.onAccountLoaded(currentAccount);
  }

  @Override
  public void setSelectedId (Long id){
    // This throws once an id is stored, whether it was stored by an earlier call or by the first
    // load.
    if (accountName != null){
      throw new IllegalArgumentException("accountName id is already set");
    }
    accountName = id;
  }

  @Override
  public void setListener(AccountFolderLoader.AccountFormListener view) {
    // The view is stored before attaching because the account callbacks dereference listView.
    listView = view;
    listView.onLoadStarted();
    folderRepository.attach(accountListener);
  }

  @Override
  public void refresh () {
    folderRepository.refresh();
  }

  @Override
  public void detach () {
    // Clearing the view first makes isEditable report false from here on.
    listView = null;
    folderRepository.detach();
    if (folderLoader != null){
      folderLoader.removeContextListener(AccountFolderService.FolderOperation.REFRESH, folderRefreshListener);
      folderLoader.removeContextListener(AccountFolderService.FolderOperation.FOLDER_CREATE, folderChangeListener);
      folderLoader.removeContextListener(AccountFolderService.FolderOperation.FOLDER_UPDATE, folderChangeListener);
      folderLoader.removeContextListener(AccountFolderService.FolderOperation.FOLDER_DELETE, folderChangeListener);
    }
  }

  @Override
  public Folder getFolder(long folderId) {
    return folderRepository.getFolder(folderId);
  }

  /**
   * Always returns null, whatever the id; getEnvelope below behaves the same way.
   */
  @Override
  public ConversationDto getFolderDto(long folderId) {
    return null;
  }

  @Override
  public Folder getFolderByType(Folder.FolderType type) {
    return folderRepository.getFolderByType(type);
  }

  @Override
  public MailDto getEnvelope(long folderId) {
    return null;
  }

  @Override
  public AccountDto getAccount() {
    return currentAccount;
  }

  @Override
  public boolean isEditable(){
    // True exactly while a view is attached between setListener and detach.
    return listView != null;
  }
}
