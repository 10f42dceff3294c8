/*
 * View contract for a folder's envelope list screen, covering the list and its adapter, refresh
 * state, filter state and progress, loading and error views, the empty-folder view and dialog, the
 * compose button and a secondary action bar. Many methods come in show/hide or enable/disable
 * pairs that a presenter calls to switch parts of the screen.
 */
package com.bravolio.mail.folder;

import androidx.recyclerview.widget.RecyclerView;

import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.FolderCounters;

import app.mail.envelope.EnvelopePresenter;
import app.mail.envelope.EnvelopeView;
import app.mail.sync.PositionCallback;
import d.j.a.view.MailView;

import java.util.List;

/**
 * Also takes on list callbacks, position callbacks and envelope view methods through the three
 * interfaces it extends.
 */
public interface FolderListView extends EnvelopeListCallbacks, PositionCallback, EnvelopeView {

    void collapseSecondaryActionBar();

    void setRefreshing(boolean refreshing);

    void showFilterActionBar();

    void showNoMailsView();

    RecyclerView getRecyclerView();

    void showEnvelope(Folder folder, FolderCounters item);

    /**
     * Receives the folder type along with the recycler view and adapter it sets up.
     */
    void setupList(Folder.FolderType type, RecyclerView recyclerView, FolderEnvelopeAdapter adapter);

    void showFilterProgress();

    /**
     * Receives a folder with start and end values given as long.
     */
    void showRange(Folder folder, long start, long end);

    FolderEnvelopeAdapter getListAdapter();

    void showFilterInactive();

    void hideList();

    void showList();

    void showComposeButton();

    void hideLoading();

    void hideFilterProgress();

    void showLoadingView();

    void disableRefresh();

    boolean hasSecondaryActionBar();

    MailView getItem(int position);

    void showContent();

    void showFilterActive();

    void scrollToPosition(int position);

    void hideLoadingError();

    void hideFilterReset();

    boolean hasContactsPermission();

    void dismiss();

    void hideNoMailsView();

    void showMessage(String message);

    void expandSecondaryActionBar();

    void showEnvelopes(List<FolderCounters> envelopes);

    void setSelectionListener(EnvelopePresenter listener);

    void reload();

    void showTitle(String title);

    int getPosition(int position);

    void showLoadingError();

    void enableRefresh();

    void findDisabledActionBar();

    /**
     * Receives an int count.
     */
    void showEmptyFolderDialog(int count);

    void showFilterReset();

}
