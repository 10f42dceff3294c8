/*
 * Binds to one folder controller's dispatcher, starts a refresh of that folder, and turns the
 * first reported outcome into one StatusCallback call. A single listener is added under REFRESH,
 * PAGE and QUERY; only a QUERY success counts as loaded, while a failure of any of the three is
 * classified by its error. Each report runs through runAndClose, which removes the listener and
 * clears the callback, so later states are not reported.
 */
package com.bravolio.mail.folder;

import app.accountmanager.UserManager;
import app.di.ServiceLocator;
import app.mail.BackendException;
import app.network.session.BaseMailSession;
import app.state.LoadState;
import app.state.StateDispatcher;

import com.bravolio.mail.account.AccountManager;

/**
 * Loads a single folder and reports the outcome of the load to its callback,
 * then detaches itself.
 * @see SingleFolderController
 */

public class SingleFolderPresenter implements SingleFolderContract {



    UserManager dataStore;
    AccountManager accountService;
    FolderEnvelopesFactory folderRepository;

    /**
     * Read only when classifying failures, to decide whether a transient error counts as a
     * cancellation.
     */
    BaseMailSession settings;
    SingleFolderContract.StatusCallback viewCallback;
    /** Folder asked to load */
    FolderEnvelopesController selectedFolder;
    StateDispatcher<FolderEnvelopesController.LoadType> folderLoader;

    /**
     * A raw Listener type, so the load type arrives as Object and is compared with equals.
     */
    StateDispatcher.Listener loadListener = new StateDispatcher.Listener(){
        @Override
        public void onStateChanged(StateDispatcher sd, Object type, LoadState state, Throwable error) {

            switch (state){
                case SUCCESS:
                    // Successes of REFRESH and PAGE are ignored; the listener keeps waiting for
                    // the query.
                    if(FolderEnvelopesController.LoadType.QUERY.equals(type)) {

                        reportLoaded();
                    }
                    break;
                case FAIL:
                    // Map the failure to the matching callback
                    if(BackendException.isMalformedResponse(error)) {
                        reportNoConnection();
                    } else if(BackendException.hasCertificateError(error)
                            || BackendException.isGoneOrInvalid(error)
                            || settings.hasLoginSession() && BackendException.isTransient(error)) {
                        reportCancelled();
                    } else if(BackendException.isServiceUnavailable(error)) {
                        reportMissingFolder();
                    } else if(BackendException.hasStatusCode(error)) {
                        reportServerError();
                    } else if(BackendException.isBackendException(error)) {
                        reportUnavailable();
                    } else {
                        reportUnknownError();
                    }
                    break;
            }
        }
    };



    public SingleFolderPresenter(){
        ServiceLocator.getInstance().injectFolderTarget10(this);
    }

    /**
     * Runs the action, then detaches from the folder
     * @param action action
     */
    private void runAndClose(Runnable action) {
        action.run();
        // onDestroy runs after the callback; if the callback throws, the listener stays attached.
        onDestroy();
    }

    private void reportUnavailable() {
        runAndClose(() -> viewCallback.onUnavailable());
    }

    private void reportCancelled() {
        runAndClose(() -> viewCallback.onCancelled());
    }

    private void reportLoaded() {
        runAndClose(() -> viewCallback.onLoaded());
    }

    private void reportUnknownError() {
        runAndClose(() -> viewCallback.onUnknownError());
    }

    private void reportMissingFolder() {
        runAndClose(() -> viewCallback.onMissingFolder());
    }

    private void reportNoConnection() {
        runAndClose(() -> viewCallback.onNoConnection());
    }

    private void reportServerError() {
        runAndClose(() -> viewCallback.onServerError());
    }


    @Override
    public void bindFolder(long folderId,  SingleFolderContract.StatusCallback viewCallback) {
        this.viewCallback = viewCallback;
        // The account id comes from the currently selected account, not from the folder id.
        Long accountId = dataStore.getSelectedAccount().getId();

        selectedFolder = folderRepository.getController(folderId);
        // No repository (a virtual folder has none), abort. In that case no outcome is ever
        // reported.
        if(selectedFolder == null) { return; }

        // Get folder loader
        folderLoader = selectedFolder.getListeners();
        // Listeners are added before the refresh is started, so states emitted by that refresh
        // reach them.
        folderLoader.addContextListener(FolderEnvelopesController.LoadType.REFRESH, loadListener, false);
        folderLoader.addContextListener(FolderEnvelopesController.LoadType.PAGE, loadListener, false);
        folderLoader.addContextListener(FolderEnvelopesController.LoadType.QUERY, loadListener,false);
        // The explicit refresh of the folder (and the account) whose outcome the listener reports.
        accountService.findById(accountId).getRefresher().refreshFolder(folderId);
    }



    /** Unloads/detaches the controller */
    @Override
    public void onDestroy() {
        // Guarded by viewCallback, so a second call, such as one after runAndClose has already
        // closed, does nothing.
        if (viewCallback != null) {

            if (folderLoader != null) {
                folderLoader.removeContextListener(FolderEnvelopesController.LoadType.REFRESH, loadListener);
                folderLoader.removeContextListener(FolderEnvelopesController.LoadType.PAGE, loadListener);
                folderLoader.removeContextListener(FolderEnvelopesController.LoadType.QUERY, loadListener);
            }

            viewCallback = null;


        }
    }
}
