/*
 * Drives a progress indicator for one folder through a chain of load states. bindFolder stores the
 * id and callback and then waits for the account loader. Once an account arrives, loadFolder
 * resolves a folder controller and listens for its refresh. The presenter then moves its listeners
 * step by step: a refresh that starts loading calls onSuccess and waits for a page, a successful
 * page waits for the query, a successful query calls onComplete, and a failure at any stage after
 * loading began calls onError. Both ends of the chain put the listeners back to waiting for the
 * next refresh, and onDestroy removes them all.
 */
package com.bravolio.mail.folder;

import app.accountmanager.UserManager;
import app.di.ServiceLocator;
import app.state.LoadState;
import app.state.StateDispatcher;

import com.bravolio.mail.account.AccountFolderLoader;
import com.bravolio.mail.dto.AccountDto;

/** Presenter for the controller that shows the progress of loading folder content */

public class FolderPresenter implements FolderContract {



    /**
     * Used as the key passed to folderRepository.getController; null means no id was given and the
     * account's inbox folder id is used instead.
     */
    Long accountId;
    FolderEnvelopesFactory folderRepository;
    UserManager dataStore;

    AccountFolderLoader accountManager;
    /** Receives the loading progress */
    FolderContract.FolderCallback viewCallback;
    /** Folder asked to load */
    FolderEnvelopesController selectedFolder;
    /**
     * Dispatcher of the selected folder controller; observers are only ever added here, so every
     * listener move below acts on it.
     */
    StateDispatcher<FolderEnvelopesController.LoadType> folderLoader;
    /**
     * Only onAccountLoaded acts; start, not-found and failure events of the account loader are
     * ignored, so the view callback hears nothing in those cases.
     */
    AccountFolderLoader.AccountFormListener accountListener = new AccountFolderLoader.AccountFormListener() {

        @Override
        public void onAccountLoaded(AccountDto account) {
            loadFolder(account);
        }

        @Override
        public void onLoadStarted() {

        }
        @Override
        public void onAccountNotFound() {
        }

        @Override
        public void onLoadFailed(AccountDto account, Throwable t) {

        }
    };

    /**
     * Registered only while waiting for a refresh; of the refresh states, only LOADING moves the
     * chain on.
     */
    StateDispatcher.Listener<FolderEnvelopesController.LoadType> refreshObserver = new StateDispatcher.Listener<FolderEnvelopesController.LoadType>() {
        @Override public void onStateChanged(StateDispatcher sd, FolderEnvelopesController.LoadType type, LoadState state, Throwable error) {
            switch (type){
                case REFRESH:
                    onRefreshState(state,error);
                    break;
            }
        }


        private void onRefreshState(LoadState state, Throwable error) {
            switch (state){
                case LOADING:

                    onRefreshing();
                    break;
            }
        }


    };


    /**
     * Added when a refresh starts loading; a PAGE SUCCESS moves the chain on to the query stage.
     */
    StateDispatcher.Listener<FolderEnvelopesController.LoadType> pageObserver = new StateDispatcher.Listener<FolderEnvelopesController.LoadType>() {
        @Override public void onStateChanged(StateDispatcher sd, FolderEnvelopesController.LoadType type,  LoadState state, Throwable error) {
            switch (type){
                case PAGE:

                    onPageState(state,error);
                    break;
            }
        }


        private void onPageState(LoadState state, Throwable error) {
            switch (state){
                case SUCCESS:
                    attachListeners();
                    break;
            }
        }


    };

    /**
     * Added after a page succeeds; a QUERY SUCCESS ends the chain with onComplete.
     */
    StateDispatcher.Listener<FolderEnvelopesController.LoadType> queryObserver = new StateDispatcher.Listener<FolderEnvelopesController.LoadType>() {
        @Override public void onStateChanged(StateDispatcher sd, FolderEnvelopesController.LoadType type,  LoadState state, Throwable error) {

            switch (type){
                case QUERY:

                    onQueryState(state,error);
                    break;
            }

        }

        private void onQueryState(LoadState state, Throwable error) {
            switch (state){
                case SUCCESS:
                    onQuerySucceeded();
                    break;

            }
        }




    };



    /**
     * One listener is registered under several types at once; the type tells which stage failed,
     * only the FAIL state counts, and every stage ends in onLoadFailed.
     */
    StateDispatcher.Listener<FolderEnvelopesController.LoadType> failObserver = new StateDispatcher.Listener<FolderEnvelopesController.LoadType>() {
        @Override public void onStateChanged(StateDispatcher sd, FolderEnvelopesController.LoadType type,  LoadState state, Throwable error) {

            switch (type){
                case REFRESH:

                    onRefreshFailure(state,error);
                    break;
                case PAGE:
                    onPageFailure(state,error);
                    break;
                case QUERY:
                    onQueryFailure(state,error);
                    break;
            }

        }

        private void onQueryFailure(LoadState state, Throwable error) {
            switch (state){
                case FAIL:

                    onLoadFailed();
                    break;

            }
        }


        private void onPageFailure(LoadState state, Throwable error) {
            switch (state){
                case FAIL:

                    onLoadFailed();
                    break;
            }
        }


        private void onRefreshFailure(LoadState state, Throwable error) {
            switch (state){
                case FAIL:
                    onLoadFailed();
                    break;
            }
        }



    };


    public FolderPresenter(){
        ServiceLocator.getInstance().injectFolderTarget9(this);
    }


    /**
     * Load folder
     *
     */
    private void loadFolder(AccountDto account) {
        // Without a folder id, fall back to the inbox of the account
        if(accountId == null) {
            // The inbox id replaces the null in the field and stays there until the next
            // bindFolder stores a new id.
            accountId = dataStore.findInboxFolder(account).getId();
        }


        // The controller is stored even when null; returning then leaves folderLoader as it was,
        // and no listener is added.
        FolderEnvelopesController repository = folderRepository.getController(accountId);
        this.selectedFolder = repository;
        // No repository, abort.
        if(repository == null) { return; }
        // Get folder loader
        folderLoader = selectedFolder.getListeners();

        // Listen for refresh results
        folderLoader.addContextListener(FolderEnvelopesController.LoadType.REFRESH, refreshObserver);

    }

    /**
     * Once a page is loaded, waits for the query to finish
     */
    private void attachListeners(){
        // pageObserver leaves as the query observers arrive, so the page stage ends as the query
        // stage begins; failObserver moves from REFRESH and PAGE to QUERY only.
        folderLoader.removeContextListener(FolderEnvelopesController.LoadType.PAGE, pageObserver);
        folderLoader.addContextListener(FolderEnvelopesController.LoadType.QUERY, queryObserver,false);
        folderLoader.addContextListener(FolderEnvelopesController.LoadType.QUERY, failObserver,false);

        folderLoader.removeContextListener(FolderEnvelopesController.LoadType.REFRESH, failObserver);
        folderLoader.removeContextListener(FolderEnvelopesController.LoadType.PAGE, failObserver);
    }


    /**
     * Goes back to waiting for the next refresh
     */
    private void refreshListeners(){
        // Resets to the waiting state from any stage: refreshObserver is re-added and every other
        // registration is removed, including ones that were never added at this stage.
        folderLoader.addContextListener(FolderEnvelopesController.LoadType.REFRESH, refreshObserver, false);
        folderLoader.removeContextListener(FolderEnvelopesController.LoadType.PAGE, pageObserver);
        folderLoader.removeContextListener(FolderEnvelopesController.LoadType.QUERY, queryObserver);

        folderLoader.removeContextListener(FolderEnvelopesController.LoadType.REFRESH, failObserver);
        folderLoader.removeContextListener(FolderEnvelopesController.LoadType.QUERY, failObserver);
        folderLoader.removeContextListener(FolderEnvelopesController.LoadType.PAGE, failObserver);
    }

   /**
    * The callback hears onError before the listeners are reset, so the next refresh can start a
    * new cycle afterwards.
    */
   private void onLoadFailed(){
        viewCallback.onError();
        refreshListeners();

    }


    /**
     * Called when a refresh enters LOADING, so onSuccess here marks the start of a load, not its
     * end; refreshObserver is removed first, so a second LOADING in the same cycle no longer
     * reaches it.
     */
    private void onRefreshing(){
        folderLoader.removeContextListener(FolderEnvelopesController.LoadType.REFRESH, refreshObserver);
        folderLoader.addContextListener(FolderEnvelopesController.LoadType.PAGE, pageObserver, false);
        folderLoader.addContextListener(FolderEnvelopesController.LoadType.REFRESH, failObserver,false);
        folderLoader.addContextListener(FolderEnvelopesController.LoadType.PAGE, failObserver,false);
        viewCallback.onSuccess();
    }


    /**
     * Completion mirrors failure: the callback is told first, then the listeners return to waiting
     * for a refresh.
     */
    private void onQuerySucceeded(){
        viewCallback.onComplete();
        refreshListeners();
    }


    @Override
    public void bindFolder(Long accountId,FolderContract.FolderCallback callback){

        // Nothing loads here; work starts only when the account loader calls onAccountLoaded,
        // which then reads the id stored here.
        this.accountId = accountId;
        viewCallback = callback;

        accountManager.setListener(accountListener);
    }


    /** Unloads/detaches the controller */
    @Override
    public void onDestroy() {
        // The account loader is detached on every call, but listener removal runs only while
        // viewCallback is still set, so a later call only detaches again.
        accountManager.detach();
        if(viewCallback != null) {
            viewCallback = null;
            if(folderLoader != null) {
                folderLoader.removeContextListener(FolderEnvelopesController.LoadType.REFRESH, refreshObserver);
                folderLoader.removeContextListener(FolderEnvelopesController.LoadType.PAGE, pageObserver);
                folderLoader.removeContextListener(FolderEnvelopesController.LoadType.QUERY, queryObserver);
                folderLoader.removeContextListener(FolderEnvelopesController.LoadType.REFRESH, failObserver);
                folderLoader.removeContextListener(FolderEnvelopesController.LoadType.QUERY, failObserver);
                folderLoader.removeContextListener(FolderEnvelopesController.LoadType.PAGE, failObserver);
            }
        }
    }

}
