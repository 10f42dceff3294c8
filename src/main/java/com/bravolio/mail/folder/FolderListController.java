package com.bravolio.mail.folder;

import app.di.ServiceLocator;

public class FolderListController {

    FolderContract presenter;
    FolderContract.FolderCallback callback;

    ProgressView view;
    Boolean visible = true;
    Boolean pendingShow = false;



    public FolderListController(ProgressView dialog){


        // Must run before createPresenter, which returns the injected presenter.
        ServiceLocator.getInstance().injectFolderTarget5(this);
        view = dialog;
        presenter = createPresenter();
        callback = new FolderContract.FolderCallback() {
            @Override
            public void onSuccess() {
                // Remembers the running load so progress can be shown when the list becomes
                // visible later.
                pendingShow = true;
                if(visible) {
                    view.showProgress();
                }
            }

            @Override
            public void onError() {
                view.hideProgress();
                pendingShow = false;
            }

            @Override
            public void onComplete() {
                view.hideProgress();
                pendingShow = false;
            }
        };

    }

    /**
     * Returns the presenter; subclasses may override it to supply another one.
     * @return the presenter
     */
    protected FolderContract createPresenter(){
        return presenter;
    }


    public void loadAccount(Long id){
        presenter.bindFolder(id, callback);
    }


    /**
     * Release resources associated with controller
     */
    public void release(){
        presenter.onDestroy();
    }


    /**
     * Shows a pending progress when becoming visible, hides it when not visible
     * @param visible visible
     */
    public void setVisible(boolean visible) {
        // Progress reappears only on a change to visible while a load is pending. Going invisible
        // keeps pendingShow so the progress can come back.
        boolean changed = this.visible != visible;
        this.visible = visible;
        if(changed && visible && pendingShow){
            view.showProgress();
        } else if(!visible){
            view.hideProgress();
        }
    }
}
