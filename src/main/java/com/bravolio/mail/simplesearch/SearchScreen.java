/*
 * View contract the search presenter drives: progress, empty and ready states, the result list and
 * count, keyboard, scrolling and opening a message, on top of envelope, activation and
 * thread-action callbacks. SearchFragment implements it.
 */
package com.bravolio.mail.simplesearch;

import com.bravolio.mail.action.ThreadActionView;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.model.Folder;

import app.callbacks.Activatable;
import app.mail.envelope.EnvelopePresenter;
import app.mail.envelope.EnvelopeView;

import java.util.List;

public interface SearchScreen extends EnvelopeView, Activatable, ThreadActionView {
    void showNoResults();

    void showProgress();

    void hideProgress();

    void hideContent();

    void hideKeyboard();

    void scrollToTop();

    boolean hasContactsPermission();

    void refreshItem(int position);

    void setSearchResults(List<SearchItem> results);

    void setSelectionListener(EnvelopePresenter callback);

    void showResultCount(int size);

    void hideResultCount();

    void hideReadyView();

    void onUserInteraction();

    void onEnterAnimationComplete();

    /**
     * In SearchFragment this converts a result index to an adapter position through the adapter's
     * toAdapterPosition.
     */
    int getItemPosition(int position);

    /**
     * The last parameter is named folderId here but id in SearchFragment, which forwards it as the
     * folder id.
     */
    void openMessage(MailDto mail, long accountId, Folder.FolderType type, long folderId);
}
