/*
 * Resolves the inbox controller of the primary account once the user manager has initialized, and
 * hands its task runner and controller to a FolderListener when that folder's next refresh
 * settles. setListener starts the chain: a successful LOGIN triggers initialize unless it is
 * already loading or done, a successful INITIALIZE resolves the folder and hooks the refresh
 * observer, and that observer calls the listener. The init and refresh observers each remove
 * themselves after firing, while the login observer stays registered.
 */
package app.folder.presenter;

import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.folder.FolderEnvelopesController;
import com.bravolio.mail.folder.FolderEnvelopesFactory;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.navigation.FolderNavigator;

import javax.inject.Inject;

import app.accountmanager.UserManager;
import app.di.ServiceLocator;
import app.queue.ConnectionAwareWorker;
import app.state.LoadState;
import app.state.StateDispatcher;

/**
 * Loads the inbox folder of the primary account and notifies a listener once it has been refreshed.
 */
public class FolderPresenter {

    @Inject UserManager mailService;
    @Inject FolderNavigator navigator;
    @Inject FolderEnvelopesFactory folderFactory;

    FolderListener listener;
    FolderEnvelopesController currentFolder;
    ConnectionAwareWorker folderData;

    /**
     * Never removed, so every later successful LOGIN calls ensureInitialized again, which then
     * skips a repeat initialize if one is running or done.
     */
    StateDispatcher.Listener<UserManager.Operation> loginObserver = (dispatcher, contextId, state, throwable) -> {
        switch (state) {
            case SUCCESS:
                ensureInitialized();
                break;
        }
    };
    StateDispatcher<UserManager.Operation> stateObservable;
    StateDispatcher.Listener initObserver = new StateDispatcher.Listener() {
        @Override
        public void onStateChanged(StateDispatcher dispatcher, Object contextId, LoadState state, Throwable throwable) {
            if (LoadState.SUCCESS.equals(state)) {
                onInitialized();
                // Removed only on SUCCESS, so a failed INITIALIZE leaves it waiting for a later
                // success.
                dispatcher.removeContextListener(UserManager.Operation.INITIALIZE, this);
            }
        }
    };
    StateDispatcher.Listener refreshObserver = new StateDispatcher.Listener<FolderEnvelopesController.LoadType>() {
        @Override
        public void onStateChanged(StateDispatcher dispatcher, FolderEnvelopesController.LoadType contextId, LoadState state, Throwable throwable) {
            // INITIAL, SUCCESS and FAIL all end the wait; other states are ignored and keep the
            // observer attached.
            switch (state) {
                case INITIAL:
                case SUCCESS:
                case FAIL:
                    notifyListener();
                    dispatcher.removeContextListener(FolderEnvelopesController.LoadType.REFRESH, this);
                    break;
            }
        }
    };

    public FolderPresenter () {
        // Injection has to run first, because the next line reads the injected mailService.
        ServiceLocator.getInstance().injectFolderTarget4(this);
        stateObservable = mailService.getStateTracker();
    }

    private void notifyListener() {
        listener.onFolderLoaded(folderData, currentFolder);
    }

    private void onInitialized() {
        currentFolder = findCurrentFolder();
        if (currentFolder == null) {
            return; // no primary account or inbox folder
        }
        folderData = currentFolder.getAccount().getTaskRunner();
        currentFolder.getListeners().addContextListener(FolderEnvelopesController.LoadType.REFRESH, refreshObserver);
    }

    /**
     * Returns the stored controller once onInitialized has set one; otherwise looks it up afresh
     * on each call without storing it, giving null when there is no primary account or no inbox.
     */
    public FolderEnvelopesController findCurrentFolder() {
        if (currentFolder != null) {
            return currentFolder;
        }

        AccountDto primaryAccount = mailService.getPrimaryAccount();
        if (primaryAccount == null) {
            return null;
        }
        Folder inbox = mailService.findInboxFolder(primaryAccount);
        if (inbox == null) {
            return null;
        }

        return folderFactory.getController(inbox.getId());
    }

    public void setListener(FolderListener listener) {
        this.listener = listener;
        stateObservable.addContextListener(UserManager.Operation.LOGIN, loginObserver);
        stateObservable.addContextListener(UserManager.Operation.INITIALIZE, initObserver);
    }

    void ensureInitialized() {
        if (!mailService.getStateTracker().isInState(UserManager.Operation.INITIALIZE, LoadState.LOADING)
                && !mailService.getStateTracker().isInState(UserManager.Operation.INITIALIZE, LoadState.SUCCESS)) {
            mailService.initialize();
        }
    }

    public interface FolderListener {

        void onFolderLoaded(ConnectionAwareWorker folderData, FolderEnvelopesController folder);
    }
}
