/*
 * Drives a folder view from two state dispatchers taken from injected services. attach shows an
 * empty view and listens for the SETUP state of the pending-action manager. Once setup succeeds,
 * listeners are registered on the user manager's tracker for initialize, refresh, add, edit and
 * remove. A success for any of these pushes the manager's current result to the view. detach
 * clears the view and unregisters the listeners it added.
 */
package app.accountmanager;

import app.di.ServiceLocator;
import app.state.LoadState;
import app.state.StateDispatcher;
import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.model.Folder;

public class FolderPresenterImpl implements FolderPresenter {

    UserManager model;
    PendingActionManager actions;
    AccountsRefreshController cache;
    FolderView view;
    StateDispatcher<UserManager.Operation> folderSubscription;
    StateDispatcher<PendingActionManager.State> setupSubscription;

    public FolderPresenterImpl() {
        // Injection runs here, and attach and refresh dereference the injected actions and model,
        // so the service locator must be able to supply them when the presenter is built.
        ServiceLocator.getInstance().injectSearchTarget(this);
    }

    /**
     * Only SUCCESS of the setup state does anything: it starts the folder subscription, while
     * loading and failure states are ignored.
     */
    StateDispatcher.Listener<PendingActionManager.State> setupListener =
            new StateDispatcher.Listener<PendingActionManager.State>() {
                @Override
                public void onStateChanged(StateDispatcher stateDispatcher, PendingActionManager.State state, LoadState loadState, Throwable e) {
                    switch (loadState) {
                        case SUCCESS:
                            subscribeFolders();
                            break;
                    }
                }
            };

    /**
     * Handles the INITIALIZE operation: failure goes to onLoadError, success to onInitialized, and
     * other load states leave the view alone.
     */
    StateDispatcher.Listener<UserManager.Operation> initListener =
            new StateDispatcher.Listener<UserManager.Operation>() {

                @Override
                public void onStateChanged(StateDispatcher kVStateDispatcher, UserManager.Operation key, LoadState loadState, Throwable e) {
                    switch (loadState) {
                        case FAIL:
                            onLoadError(e);
                            break;
                        case SUCCESS:
                            onInitialized();
                            break;
                    }
                }
            };

    /**
     * An error is shown only while the model has no accounts, so a failed load does not replace
     * folders that are already on screen.
     */
    private void onLoadError(Throwable e) {
        if (model.getAccounts().isEmpty()) {
            view.showError(e);
        }
    }

    /**
     * Reads the model's latest result rather than data carried by the event, and passes the
     * operation on so the view can tell which change produced it.
     */
    private void onFoldersLoaded(UserManager.Operation operation) {
        UserManager.Result result = model.getResult();
        view.showFolders(operation, result);
    }

    /**
     * A successful initialize with no accounts leaves the view as it was, for example still in the
     * empty state set by attach.
     */
    private void onInitialized() {
        UserManager.Result result = model.getResult();

        if (!result.getAccounts().isEmpty()) {
            view.showFolders(UserManager.Operation.INITIALIZE, result);
        }
    }

    /**
     * Keeps the tracker in a field so detach can remove the same listeners later. EDIT and REMOVE
     * reuse addListener because, like ADD, they only need the view updated on success.
     */
    private void subscribeFolders() {
        this.folderSubscription = model.getStateTracker();
        folderSubscription.addContextListener(UserManager.Operation.INITIALIZE, initListener);
        folderSubscription.addContextListener(UserManager.Operation.REFRESH, refreshListener);
        folderSubscription.addContextListener(UserManager.Operation.ADD, addListener);
        folderSubscription.addContextListener(UserManager.Operation.EDIT, addListener);
        folderSubscription.addContextListener(UserManager.Operation.REMOVE, addListener);
    }

    /**
     * Handles REFRESH. On LOADING it shows the empty state only when there is no result or the
     * result has no accounts, and then shows the loading indicator in every case.
     */
    StateDispatcher.Listener<UserManager.Operation> refreshListener =
            new StateDispatcher.Listener<UserManager.Operation>() {

                @Override
                public void onStateChanged(StateDispatcher dispatcher, UserManager.Operation key, LoadState loadState, Throwable e) {
                    switch (loadState) {
                        case FAIL:
                            onLoadError(e);
                            break;
                        case SUCCESS:
                            onFoldersLoaded(key);
                            break;
                        case LOADING:
                            UserManager.Result result = model.getResult();
                            if (result == null || result.getAccounts().isEmpty()) {
                                view.showEmpty();
                            }
                            view.showLoading();
                    }
                }
            };

    /**
     * Shared by ADD, EDIT and REMOVE. Only success is handled, so failures and loading states of
     * these operations never change the view.
     */
    StateDispatcher.Listener<UserManager.Operation> addListener =
            new StateDispatcher.Listener<UserManager.Operation>() {

                @Override
                public void onStateChanged(StateDispatcher dispatcher, UserManager.Operation key, LoadState loadState, Throwable e) {
                    switch (loadState) {
                        case SUCCESS:
                            onFoldersLoaded(key);
                            break;
                    }
                }
            };

    @Override
    public void attach(FolderView view) {
        // Folder updates are subscribed once the setup has succeeded
        this.view = view;
        // The view stays empty until the first successful folder result arrives through one of the
        // listeners.
        view.showEmpty();

        this.setupSubscription = actions.getState();
        setupSubscription.addContextListener(PendingActionManager.State.SETUP, setupListener);
    }

    @Override
    public void refresh() {
        // Clears the view before asking the model to reload; new data reaches the view only
        // through the listeners registered in subscribeFolders.
        view.showEmpty();
        model.refresh();
    }

    @Override
    public void detach() {
        // Either subscription can still be null if attach was never called or setup never
        // succeeded, hence the null checks; removal uses the same keys and listeners as
        // subscribeFolders.
        this.view = null;
        if (folderSubscription != null) {
            folderSubscription.removeContextListener(UserManager.Operation.INITIALIZE, initListener);
            folderSubscription.removeContextListener(UserManager.Operation.REFRESH, refreshListener);
            folderSubscription.removeContextListener(UserManager.Operation.ADD, addListener);
            folderSubscription.removeContextListener(UserManager.Operation.EDIT, addListener);
            folderSubscription.removeContextListener(UserManager.Operation.REMOVE, addListener);
        }
        if (setupSubscription != null) {
            setupSubscription.removeContextListener(PendingActionManager.State.SETUP, setupListener);
        }
    }

    @Override
    public Folder getFolder(long id) {
        // Folder lookups go straight to the model and do not depend on attach or on the
        // subscriptions.
        return model.findFolderById(id);
    }

    @Override
    public Folder getFolderByType(Folder.FolderType type) {
        return model.findFolderByType(type);
    }

    @Override
    public MailDto getEnvelope(long id) {
        return null;
    }

    @Override
    public ConversationDto getFolderDto(long id) {
        return null;
    }
}
