/*
 * View callbacks the create-folder presenter uses for results, errors and location selection, on
 * top of those from FolderBaseView.
 */
package com.bravolio.mail.folder.edit;

public interface FolderEditView extends FolderBaseView {

    void showServerError(String message);
    void showDuplicateName(String name);
    void onSaveSuccess();
    void showNoNetworkError();
    void setLocationName(String name);
    void setLocationSelected(boolean selected);
    void showLocationMissing();
}
