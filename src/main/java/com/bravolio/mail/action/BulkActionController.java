/*
 * Connects folder selection and bulk mail actions to a MailActionListener. The constructor calls
 * the service locator's injection before it stores the listener. startBulk attaches the internal
 * callback to the bulk operation and then starts it. The callback ignores onStart and forwards
 * each ActionView result to the listener, and folder selection changes also pass straight through
 * to the listener.
 */
package com.bravolio.mail.action;

import app.di.ServiceLocator;

import java.util.List;

public class BulkActionController {
    TargetFolderListBuilder bulkOperation;
    MailActionListener presenter;

    TargetFolderListBuilder.Listener callback = new TargetFolderListBuilder.Listener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onResult(ActionView view) {
            presenter.onResult(view);
        }
    };

    public BulkActionController(MailActionListener presenter) {
        ServiceLocator.getInstance().injectActionTarget31(this);
        this.presenter = presenter;
    }

    public void notifyFolderSelected(Long folderId) {
        presenter.onFolderAdded(folderId);
    }

    public void startBulk(List<Long> sourceFolders, long targetFolderId, boolean applyChanges) {
        // The listener is attached before onMailsUpdated starts the operation, so results of this
        // run reach the callback.
        bulkOperation.setListener(callback);
        bulkOperation.onMailsUpdated(sourceFolders, targetFolderId, applyChanges);
    }

    public void setBusy(boolean hasPendingActions) {
        bulkOperation.onSuccess(hasPendingActions);
    }

    public void onResult(ActionView result) {
        if (!result.isSelectionMode()) {
            result.refresh();
        } else {
            result.dismiss();
        }
    }

    public void notifyFolderDeselected(Long folderId) {
        presenter.onFolderRemoved(folderId);
    }
}
