/*
 * Display-state callbacks for folder screens covering loading, refresh, empty, content, errors,
 * success and dismissal; FolderUpdateView extends it.
 */
package com.bravolio.mail.folder.edit;

public interface FolderBaseView {
    void hideKeyboard();

    void showEmptyState();

    void showContent();

    void setRefreshing(boolean status);

    void hideLoading();

    void showLoadError();

    void showLoading();

    void dismiss();

    void showNetworkError();

    void showNoResults();

    void showSuccess();
}
