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
 * Contract for the screen that shows a folder's envelope list. It covers loading, empty, retry and
 * progress states, selection mode, scrolling and the lifecycle callbacks, and it exposes the list
 * and adapter that are set up with the folder's type.
 */
public interface FolderListView extends EnvelopeListCallbacks, PositionCallback, EnvelopeView {

    void showLoading4();

    void setRefreshing(boolean refreshing);

    void showEmpty2();

    void hideEmpty();

    RecyclerView getRecyclerView();

    void showEnvelope(Folder folder, FolderCounters item);

    void setupList(Folder.FolderType type, RecyclerView recyclerView, FolderEnvelopeAdapter adapter);

    void showProgress2();

    void showRange(Folder folder, long start, long end);

    FolderEnvelopeAdapter getListAdapter();

    void scrollToTop();

    void hideProgress2();

    void showRetry2();

    void hideRetry();

    void onStart();

    void onResume();

    void onStop();

    void onPause();

    boolean isActive2();

    MailView getItem(int position);

    void showContent();

    void clearSelection();

    void selectItem(int position);

    void showSelectionMode();

    void hideSelectionMode();

    boolean isLoading();

    void dismiss();

    void onDestroy();

    void showMessage(String message);

    void showContent2();

    void showEnvelopes(List<FolderCounters> envelopes);

    void setSelectionListener(EnvelopePresenter listener);

    void reload();

    void showTitle(String title);

    int getPosition(int position);

    void scrollToPosition();

    void markAllRead();

    void clearCache();

    void setItemCount(int count);

    void showNoResults();

}
