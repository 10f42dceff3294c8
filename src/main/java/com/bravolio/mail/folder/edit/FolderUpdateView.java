/*
 * View for a folder update screen that adds name-error, target-folder, path, title, saving, cancel
 * and updated-folder callbacks to the display states of FolderBaseView.
 */
package com.bravolio.mail.folder.edit;

public interface FolderUpdateView extends FolderBaseView {
    void showFolderNameError(String name);

    void showTargetFolder(String targetFolder, String targetName);

    void showSaving();

    void showSaved();

    void showTitle(String titleRes);

    void showFolderPath(String folderName);

    void showCancelled();

    void dismissDialog();

  void showUpdatedFolder(String newName, String targetPath, Long accountId);
}
