/*
 * Carries out folder copy, move and delete for the selected account through an
 * AccountFolderService and turns its state changes into listener callbacks. attachListeners picks
 * the service and registers one observer per operation; setListening(false) removes them and
 * resets both operation states. Each operation gathers the source folder's descendants with
 * FolderTreeUtils and hands them to the service. A delete becomes a move to the trash folder
 * unless the folder already sits under trash, deletion purges, or no trash folder is found.
 */
package com.bravolio.mail.folder.edit;

import com.bravolio.mail.account.AccountFolderService;
import com.bravolio.mail.account.AccountFolderLoader;
import com.bravolio.mail.account.AccountManager;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.mapper.FolderMapper;

import app.accountmanager.UserManager;
import app.di.ServiceLocator;
import app.state.LoadState;
import app.state.StateDispatcher;

import java.util.ArrayList;
import java.util.List;

public class FolderUpdateModelImpl implements FolderUpdateModel {

  AccountFolderLoader accountStore;
  UserManager folderCache;
  AccountManager mailAccountManager;

  /**
   * Set only by attachListeners, so isLoading, setListening, copyFolder, moveFolder and
   * deleteFolder throw NullPointerException if called before it.
   */
  AccountFolderService folderUpdateService;
  /**
   * deleteFolder writes this before starting the service call and folderUpdateObserver reads it,
   * so update callbacks can tell whether a delete became a move to trash; copy and move leave it
   * at its last value.
   */
  boolean movingToTrash;

  FolderUpdateListener updateListener;
  FolderDeleteListener deleteListener;

  public FolderUpdateModelImpl() {
    ServiceLocator.getInstance().injectFolderEditTarget3(this);
  }

  @Override
  public boolean isLoading() {
    return folderUpdateService.getStatusTracker()
        .isInState(AccountFolderService.FolderOperation.FOLDER_UPDATE, LoadState.LOADING) || folderUpdateService
        .getStatusTracker()
        .isInState(AccountFolderService.FolderOperation.FOLDER_DELETE, LoadState.LOADING);
  }

  @Override
  public long getFolderAccountId(Long sourceId) {
    return folderCache.findFolderById(sourceId).getAccountId();
  }

  @Override
  public void setListening(boolean shouldListen) {
    // setListening(true) does nothing; listening again needs another attachListeners call.
    if (!shouldListen) {
      folderUpdateService.getStatusTracker().removeContextListener(AccountFolderService.FolderOperation.FOLDER_UPDATE,
          folderUpdateObserver);
      folderUpdateService.getStatusTracker().removeContextListener(AccountFolderService.FolderOperation.FOLDER_DELETE,
          folderDeleteObserver);

      folderUpdateService.getStatusTracker().resetContext(AccountFolderService.FolderOperation.FOLDER_UPDATE);
      folderUpdateService.getStatusTracker().resetContext(AccountFolderService.FolderOperation.FOLDER_DELETE);
    }
  }

  @Override
  public boolean isInbox(Long folderId) {
    Folder folderDto = folderCache.findFolderById(folderId);
    if (folderDto == null) {
      return false;
    }
    return Folder.FolderType.INBOX.equals(folderDto.getFolderType());
  }

  @Override
  public void copyFolder(Long sourceId, Long targetId, String name) {
    Folder sourceFolder = folderCache.findFolderById(sourceId);
    // Unlike moveFolder, the target comes from the account looked up with targetId, resolved
    // through FolderMapper.resolveFolder, rather than from a folder lookup.
    Folder targetFolder = FolderMapper.resolveFolder(folderCache.getAccountById(targetId), folderCache);

    // The descendant list excludes the source folder, which is passed separately as the root of
    // the tree.
    List<Long> ids = FolderTreeUtils.collectDescendantIds(sourceId, folderCache.getAccountById(sourceFolder.getAccountId()).getFolders());

    List<Folder> folders = new ArrayList<>();
    for (Long id : ids) {
      folders.add(folderCache.findFolderById(id));
    }

    folderUpdateService.updateFolders(sourceFolder, targetFolder, folders, name);
  }

  @Override
  public void attachListeners(FolderUpdateListener updateListener, FolderDeleteListener deleteListener) {
    // Listeners are stored before the observers are registered, so a state change arriving right
    // away finds them set.
    this.updateListener = updateListener;
    this.deleteListener = deleteListener;

    // The service belongs to the selected account, which need not be the account of the folder
    // being changed.
    folderUpdateService = mailAccountManager.findById(folderCache.getSelectedAccount().getId());

    folderUpdateService.getStatusTracker().addContextListener(AccountFolderService.FolderOperation.FOLDER_UPDATE,
        folderUpdateObserver);

    folderUpdateService.getStatusTracker().addContextListener(AccountFolderService.FolderOperation.FOLDER_DELETE,
        folderDeleteObserver);
  }

  @Override
  public void moveFolder(Long sourceId, Long targetId, String name) {
    Folder sourceFolder = folderCache.findFolderById(sourceId);
    Folder targetFolder = folderCache.findFolderById(targetId);

    List<Long> ids = FolderTreeUtils
        .collectDescendantIds(sourceId, folderCache.getAccountById(sourceFolder.getAccountId()).getFolders());

    List<Folder> folders = new ArrayList<>();
    for (Long id : ids) {
      folders.add(folderCache.findFolderById(id));
    }

    folderUpdateService.updateFolders(sourceFolder, targetFolder, folders, name);
  }

  @Override
  public void deleteFolder(Folder selectedFolder) {
    List<Long> ids = FolderTreeUtils
        .collectDescendantIds(selectedFolder.getId(), folderCache.getAccountById(selectedFolder.getAccountId()).getFolders());

    List<Folder> folders = new ArrayList<>();
    for (Long id : ids) {
      folders.add(folderCache.findFolderById(id));
    }

    Folder trashFolder = folderCache.findFolderOfAccountByType(selectedFolder, Folder.FolderType.TRASH);
    // Hard delete happens if any ancestor is a TRASH folder, if the config purges on deletion or
    // no TRASH folder exists, or if this folder's account has no trash folder. Example: a folder
    // whose parent is the trash is deleted outright, while a top-level folder with a trash folder
    // available is moved into it under its own name.
    if (isUnderTrash(selectedFolder) || !hasTrashFolder() || trashFolder == null) {
      movingToTrash = false;

      folderUpdateService.deleteFolder(selectedFolder, folders);
    } else {
      movingToTrash = true;
      folderUpdateService.updateFolders(selectedFolder, trashFolder, folders, selectedFolder.getName());
    }
  }

  public boolean isUnderTrash(Folder selectedFolder) {
    Long parentId = selectedFolder.getParentId();
    // Walks up one parent per call until the lookup fails at a root or a TRASH folder is found;
    // the selected folder's own type is never checked.
    Folder folderDto = folderCache.findFolderById(parentId);
    if (folderDto == null) {
      return false;
    }
    if (Folder.FolderType.TRASH.equals(folderDto.getFolderType())) {
      return true;
    }
    return isUnderTrash(folderDto);
  }


  public boolean hasTrashFolder() {
    boolean trashEnabled = !folderCache.getConfig().isPurgeOnDeletion();
    // This lookup is not tied to the selected folder's account; deleteFolder checks that account's
    // trash folder separately.
    Folder folderDto = folderCache.findFolderByType(Folder.FolderType.TRASH);
    return trashEnabled && folderDto != null;
  }

  StateDispatcher.Listener<AccountFolderService.FolderOperation> folderUpdateObserver =
      new StateDispatcher.Listener<AccountFolderService.FolderOperation>() {

        @Override
        public void onStateChanged(StateDispatcher dispatcher, AccountFolderService.FolderOperation key, LoadState state,
                                   Throwable throwable) {
          // Only LOADING, SUCCESS and FAIL reach the listener; any other state is ignored.
          switch (state) {
            case LOADING:
              updateListener.onLoading();
              break;
            case SUCCESS:
              updateListener.onSuccess(movingToTrash);
              break;
            case FAIL:
              updateListener.onFailure(throwable, movingToTrash);
              break;
          }
        }
      };

  StateDispatcher.Listener<AccountFolderService.FolderOperation> folderDeleteObserver =
      new StateDispatcher.Listener<AccountFolderService.FolderOperation>() {

        @Override
        public void onStateChanged(StateDispatcher dispatcher, AccountFolderService.FolderOperation key, LoadState state, Throwable throwable) {
          switch (state) {
            case LOADING:
              deleteListener.onLoading();
              break;
            case SUCCESS:
              deleteListener.onSuccess();
              break;
            case FAIL:
              deleteListener.onFailure(throwable);
              break;
          }
        }
      };
}
