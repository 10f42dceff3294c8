/*
 * Load request that passes one folder to updateFolder on the injected FolderAliasRepository and
 * returns null. Injection runs in the constructor, so the service is set before load can run.
 */
package com.bravolio.mail.folder;

import com.bravolio.mail.account.FolderAliasRepository;
import com.bravolio.mail.model.Folder;

import app.di.ServiceLocator;

import app.loader.LoadRequest;

public class FolderUpdateTask extends LoadRequest<Void> {
    FolderAliasRepository accountService;

    Folder folder;

    public FolderUpdateTask(Folder folder) {
        ServiceLocator.getInstance().injectFolderTarget3(this);
        this.folder = folder;
    }

    @Override
    public Void load() throws Exception {
        accountService.updateFolder(folder);
        return null;
    }
}
