/*
 * Creates a user folder on the mail backend under a parent folder, then stores it locally and
 * returns it as the load result. The constructor stores the parent and name and has the service
 * locator fill folderService and taskExecutor. load builds a USER Folder whose local id is hashed
 * from the returned remote id, then hands it to the queue worker as a nested SaveFoldersTask.
 */
package com.bravolio.mail.folder.edit;

import com.google.common.collect.Lists;
import com.bravolio.mail.account.FolderAliasRepository;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.rto.FolderCreateRto;

import app.di.ServiceLocator;
import app.ids.StableHashes;
import app.mail.BackendException;
import app.mail.api.MailService;
import app.queue.SimpleQueueWorker;
import app.loader.LoadRequest;

import java.util.List;

public class CreateFolderTask extends LoadRequest<Folder> {
    MailService folderService;
    SimpleQueueWorker taskExecutor;

    Folder sourceFolder;
    String folderName;

    public CreateFolderTask(Folder sourceFolder, String folderName) {
        this.sourceFolder = sourceFolder;
        this.folderName = folderName;
        // Injection runs in the constructor, so the services are set before the task can be
        // queued.
        ServiceLocator.getInstance().injectFolderEditTarget6(this);
    }

    @Override
    public Folder load() throws Exception {
        return createRemoteFolder(sourceFolder);
    }

    private Folder createRemoteFolder(Folder parent) throws BackendException {
        // A BackendException from this call propagates out of load, so nothing is saved locally
        // when remote creation fails.
        final FolderCreateRto folder = folderService.createFolder(parent.getRemoteId(), folderName);

        //Save the remote folder locally.
        final Folder newFolder = Folder.builder()
            .setFolderId(StableHashes.hashText(folder.getFolderId()))
            .setRemoteId(folder.getFolderId())
            .setParentId(parent.getId())
            .setAccountId(parent.getAccountId())
            .setName(folder.getName())
            .setFolderType(Folder.FolderType.USER)
            .build();

        List<Folder> folders = Lists.newArrayList(newFolder);
        // The save goes through the queue worker's queueAndWait before the new folder is returned
        // to the caller.
        taskExecutor.queueAndWait(new SaveFoldersTask(folders));

        return newFolder;
    }

    /**
     * Queued load request that writes its list of folders through the folder alias repository and
     * yields null.
     */
    public static class SaveFoldersTask extends LoadRequest<Void> {
        FolderAliasRepository folderStore;

        List<Folder> folders;

        public SaveFoldersTask(List<Folder> folders) {
            ServiceLocator.getInstance().injectFolderEditHelper3(this);
            this.folders = folders;
        }

        @Override
        public Void load() throws Exception {
            folderStore.saveFolders(folders);
            return null;
        }
    }
}
