package com.bravolio.mail.folder.edit;

import com.google.common.collect.Lists;
import com.bravolio.mail.account.FolderAliasRepository;
import com.bravolio.mail.model.Folder;

import app.di.ServiceLocator;
import app.loader.LoadRequest;
import app.mail.api.MailService;
import app.queue.SimpleQueueWorker;

import java.util.List;

/**
 * Clears the folder on the server first, then removes it locally through a nested task and blocks
 * until that finishes. If deleteFolder throws, the local copy is kept.
 */
public class DeleteFolderTask extends LoadRequest<Void> {

  MailService remoteService;
  SimpleQueueWorker dispatcher;
  Folder folder;

  public DeleteFolderTask(Folder folder) {
    this.folder = folder;
    ServiceLocator.getInstance().injectFolderEditTarget7(this);
  }

  @Override public Void load() throws Exception {
    // clear remote folder
    remoteService.deleteFolder(folder.getRemoteId());

    // remove folders
    List<Folder> foldersToDelete = Lists.newArrayList(folder);

    // remove locally
    dispatcher.queueAndWait(new DeleteFoldersTask(foldersToDelete));
    return null;
  }

  public static class DeleteFoldersTask extends LoadRequest<Void> {

    FolderAliasRepository accountService;
    List<Folder> folders;

    public DeleteFoldersTask(List<Folder> folders) {
      ServiceLocator.getInstance().injectFolderEditHelper(this);
      this.folders = folders;
    }

    @Override public Void load() throws Exception {
      accountService.removeFolders(folders);
      return null;
    }
  }
}
