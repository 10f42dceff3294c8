/*
 * Turns each status reported by the presenter into one view call. Errors and missing or
 * unavailable folders go through runAndFinish, which calls onFinished and then the matching show
 * method; cancellation and a successful load call only onFinished. loadFolder binds the presenter
 * with the single callback built in the constructor, and release ends the binding.
 */
package com.bravolio.mail.folder;

import app.di.ServiceLocator;

/**
 * SingleFolderController
 * Forwards the outcome of loading a single folder to the view.
 * The view's onFinished is called for every outcome.
 * @see SingleFolderPresenter
 */
public class SingleFolderController {

    FolderStatusView view;
    SingleFolderContract presenter;

    SingleFolderContract.StatusCallback callback;


    public SingleFolderController(FolderStatusView view){
        ServiceLocator.getInstance().injectFolderViewTarget(this);
        this.view = view;
        // createPresenter returns whatever the field holds after the service locator call above; a
        // subclass overriding it replaces that presenter.
        presenter = createPresenter();

        callback = new SingleFolderContract.StatusCallback() {
            @Override
            public void onCancelled() {
                view.onFinished();
            }

            @Override
            public void onUnknownError() {

                runAndFinish(()->{
                    view.showError();
                });
            }

            @Override
            public void onNoConnection() {
                runAndFinish(()->{
                    view.showOffline();
                });
            }

            @Override
            public void onServerError() {
                runAndFinish(()->{
                    view.showRetry();
                });
            }

            @Override
            public void onMissingFolder() {
                runAndFinish(()->{
                    // A missing folder maps to showContent, and an unavailable one below maps to
                    // showEmpty.
                    view.showContent();
                });
            }

            @Override
            public void onLoaded() {

                view.onFinished();
            }

            @Override
            public void onUnavailable() {
                runAndFinish(()->{
                    view.showEmpty();
                });

            }
        };

    }

    private void runAndFinish(Runnable runnable) {
        // onFinished always comes first, so the show call is the last thing the view receives.
        view.onFinished();
        runnable.run();
    }

    /**
     * Returns the presenter; subclasses may override it to supply another one.
     * @return the presenter
     */
    protected SingleFolderContract createPresenter(){
        return presenter;
    }


    public void loadFolder(long id){
        presenter.bindFolder(id,callback);
    }


    /**
     * Release resources associated with controller
     */
    public void release(){
        presenter.onDestroy();
    }





}
