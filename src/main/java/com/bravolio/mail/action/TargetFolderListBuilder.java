package com.bravolio.mail.action;

import java.util.List;

/**
 * Builds the folder list a bulk action offers as targets (IndexedMailAction) and hands the result
 * to its listener.
 */
public interface TargetFolderListBuilder {

    interface Listener {
        void onStart();

        void onResult(ActionView view);
    }

    void setListener(Listener listener);

    /**
     * Starts building the folder views for the given folder (or the special ids for the selected
     * account / all accounts), leaving out the given conversations' own folders as the builder
     * decides.
     */
    void onMailsUpdated(List<Long> conversationIds, long folderId, boolean configChanged);

    /**
     * Stops listening; without keep the built result is dropped.
     */
    void onSuccess(boolean keep);
}
