/*
 * Base load request bound to one fixed folder, with a failure slot that setError fills and
 * getFailure reads back; it is null until set.
 */
package com.bravolio.mail.folder;

import com.bravolio.mail.model.Folder;

import app.loader.LoadRequest;

public abstract class FolderAsyncTask<Result> extends LoadRequest<Result> {
    Throwable failure;
    final Folder folder;

    public FolderAsyncTask(Folder folder){
        this.folder = folder;
    }

    public Throwable getFailure() {
        return failure;
    }

    public Folder getFolder() {
        return this.folder;
    }

    public void setError(Throwable error) {
        this.failure = error;
    }
}
