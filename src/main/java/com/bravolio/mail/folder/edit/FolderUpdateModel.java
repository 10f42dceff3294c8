/*
 * Contract for moving, copying and deleting folders, with progress reported through two listener
 * interfaces. Update callbacks carry a movingToTrash flag so a delete that became a move to trash
 * can be told apart. In FolderUpdateModelImpl, attachListeners must come before the other
 * operations.
 */
package com.bravolio.mail.folder.edit;

import com.bravolio.mail.model.Folder;

public interface FolderUpdateModel {
  boolean isLoading();

  long getFolderAccountId(Long sourceId);

  void setListening(boolean listening);

  boolean isInbox(Long folderId);

  void copyFolder(Long selectedId, Long targetId, String s);

  void attachListeners(FolderUpdateListener updateListener, FolderDeleteListener deleteListener);

  void moveFolder(Long selectedId, Long targetId, java.lang.String s);

  void deleteFolder(Folder selectedFolder);

  public interface FolderDeleteListener {

    void onFailure(Throwable throwable);

    void onSuccess();

    void onLoading();
  }

  public interface FolderUpdateListener {
    void onLoading();

    void onFailure(Throwable throwable, boolean movingToTrash);

    void onSuccess(boolean movingToTrash);
  }


}
