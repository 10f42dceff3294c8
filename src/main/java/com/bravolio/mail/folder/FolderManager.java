/*
 * Declares what a folder manager offers on top of FolderLookup and FolderStore. It covers access
 * to its envelopes controller; loading, refreshing, cancelling and clearing envelopes; filters and
 * selection; and reporting to FolderListener callbacks. EMPTY_LISTENER implements every
 * FolderListener callback as a no-op, so it can stand in where a listener is required but nothing
 * should react.
 */
package com.bravolio.mail.folder;

import com.google.common.base.Predicate;
import com.bravolio.mail.action.FolderLookup;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.FolderCounters;

import app.mail.envelope.FolderStore;
import app.state.LoadState;

import java.util.List;

public interface FolderManager extends FolderLookup, FolderStore {

    /**
     * A shared constant; its methods keep no state, so one instance can be handed to any number of
     * managers.
     */
    FolderListener EMPTY_LISTENER = new FolderListener() {
        @Override
        public void onFolderChanged(Folder folder) {
        }

        @Override
        public void onEnvelopesLoaded(List<FolderCounters> list) {
        }

        @Override
        public void onFailure(Throwable error) {
        }

        // The parameter names here differ from the interface's (counts, reset), but Java binds by
        // position, so these are the same two arguments.
        @Override
        public void onResult(LoadState state, boolean data) {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onRefresh() {
        }

        @Override
        public void onReset() {
        }
    };

    /**
     * Passed to reloadThen; it has one hook for a completed load and one for an error, and neither
     * carries data.
     */
    interface FolderActionListener {
        void onLoad();
        void onError();
    }

    /**
     * Returns the FolderEnvelopesController that holds this folder's envelopes, filters and load
     * state.
     */
    FolderEnvelopesController getController();

    /**
     * @return whether is running
     */
    boolean isRunning();

    /**
     * Set the filters to apply on loaded envelopes
     */
    void setFilters(List<Predicate<FolderCounters>> list);

    /**
     * The callbacks a manager reports to; addListener and setView both take this type.
     */
    interface FolderListener {
        void onFolderChanged(Folder folder);
        void onEnvelopesLoaded(List<FolderCounters> adapter);
        void onFailure(Throwable error);
        void onResult(LoadState counts, boolean reset);
        void onStart();
        void onFinish();
        void onRefresh();
        void onReset();
    }

    void addListener(FolderListener listener);
    void setView(FolderListener observer);

    boolean isSyncing();

    void release();
    void refresh();

    /**
     * Set whether the user selected folder
     * @param selected flag
     */
    void setSelected(boolean selected);

    void cancel();

    boolean isEmpty();
    void clear();

    void reloadThen(FolderActionListener listener);

    boolean isLoading();

    Folder getFolderModel();

    /**
     * Takes the id as a boxed Long, matching the Long folder ids used by the controller factory
     * lookups.
     */
    void setFolderId(Long folderId);

    boolean hasMore();

    AccountDto getSortOrder();

    /**
     * Getter for currently active filters on folder envelopes
     */
    List<Predicate<FolderCounters>> getActiveFilters();
}
