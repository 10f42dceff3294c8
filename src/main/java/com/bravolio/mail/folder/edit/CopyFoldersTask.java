/*
 * Moves a folder subtree on the server and rebuilds its local records under the destination. load
 * sends the source and destination remote ids and the new name to MailService.updateFolder. It
 * builds a new root folder from the returned remote id and rewrites the remote ids, local ids and
 * parent ids of the selected folders so they hang below that root. CopyFoldersUpdateTask, queued
 * on the dispatcher, then removes the old records and saves the rebuilt ones, and the rebuilt list
 * is returned.
 */
package com.bravolio.mail.folder.edit;

import com.bravolio.mail.account.FolderAliasRepository;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.rto.FolderUpdateRto;

import app.accountmanager.UserManager;
import app.ids.StableHashes;
import app.di.ServiceLocator;
import app.loader.LoadRequest;
import app.mail.BackendException;
import app.mail.api.MailService;
import app.queue.SimpleQueueWorker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CopyFoldersTask extends LoadRequest<List<Folder>> {

  MailService remoteService;
  SimpleQueueWorker dispatcher;
  UserManager folderRepository;
  List<Folder> selectedFolders;
  Folder destinationFolder;
  Folder sourceFolder;
  String newName;

  public CopyFoldersTask(Folder sourceFolder, Folder destinationFolder, List<Folder> selectedFolders, String newName) {
    this.selectedFolders = selectedFolders;
    this.destinationFolder = destinationFolder;
    this.sourceFolder = sourceFolder;
    this.newName = newName;
    ServiceLocator.getInstance().injectFolderEditTarget4(this);
  }

  /**
   * The server call comes first; if it throws BackendException nothing is built or queued, so
   * local storage stays as it was.
   */
  private List<Folder> copyFolderTree(Folder destinationFolder) throws BackendException {
    // copy remote
    FolderUpdateRto rto = remoteService
        .updateFolder(sourceFolder.getRemoteId(), destinationFolder.getRemoteId(), newName);

    // delete local ones to update
    // sourceFolder + all children dtos
    List<Folder> foldersToDelete = new ArrayList<>();
    // The source and each selected folder are listed for local removal under their current ids;
    // the rebuilt entries keep id, remote id, parent, account and name, but their type is set to
    // USER.
    foldersToDelete.add(sourceFolder);
    for (Folder child : selectedFolders) {
      Folder.FolderBuilder builder = Folder.builder();
      builder.setFolderId(child.getId());
      builder.setRemoteId(child.getRemoteId());
      builder.setParentId(child.getParentId());
      builder.setAccountId(child.getAccountId());
      builder.setName(child.getName());
      builder.setFolderType(Folder.FolderType.USER);
      Folder folder = builder.build();
      foldersToDelete.add(folder);
    }


    // create new FolderDto
    String newRemoteId = rto.getFolderId();
    // The new root's local id is hashed from its server id, the same rule assignNewIds applies to
    // the copies, so local ids follow remote ids.
    long newId = StableHashes.hashText(newRemoteId);

    // create destinationFolderElement
    Folder.FolderBuilder folderBuilder = Folder.builder();
    folderBuilder.setFolderId(newId);
    folderBuilder.setRemoteId(newRemoteId);
    folderBuilder.setParentId(destinationFolder.getId());
    folderBuilder.setAccountId(destinationFolder.getAccountId());
    folderBuilder.setValidity(sourceFolder.getValidity());
    folderBuilder.setName(newName);
    folderBuilder.setFolderType(sourceFolder.getFolderType());

    Folder newFolder = folderBuilder.build();

    List<Folder> copyFolders = new ArrayList<>();

    // rename remote ids here

    for (Folder selectedFolder : selectedFolders) {
      Folder.FolderBuilder copyFolderBuilder = Folder.builder();
      copyFolderBuilder.setParentId(selectedFolder.getParentId());
      copyFolderBuilder.setFolderId(selectedFolder.getId());
      copyFolderBuilder.setName(selectedFolder.getName());
      copyFolderBuilder.setFolderType(selectedFolder.getFolderType());
      copyFolderBuilder.setValidity(selectedFolder.getValidity());
      // Copies move to the destination's account but keep their old parent ids for now;
      // remapParentIds fixes those once every new id is known.
      copyFolderBuilder.setAccountId(newFolder.getAccountId());
      Folder copyFolder = copyFolderBuilder.build();

      String remoteId = remapRemoteId(sourceFolder.getRemoteId(), newFolder.getRemoteId(), selectedFolder);
      copyFolder.setRemoteId(remoteId);
      copyFolders.add(copyFolder);
    }

    // now get all id pairs for replacements
    {
      Map<Long, Long> replacementMap = new HashMap<>();
      replacementMap = assignNewIds(copyFolders);
      // The map holds each copy's old id paired with its new id, plus the source id paired with
      // the new root id, so one pass re-parents the whole tree. Example: with source 5, child 7
      // under 5 and grandchild 9 under 7, the child's parent becomes the new root id and the
      // grandchild's parent becomes the child's new id.
      replacementMap.put(sourceFolder.getId(), newFolder.getId());
      remapParentIds(replacementMap, copyFolders);
    }


    // The new root comes first in the returned list, followed by the copies in selectedFolders
    // order.
    List<Folder> result = new ArrayList<>();
    result.add(newFolder);
    result.addAll(copyFolders);

    // save to local storage
    dispatcher.queueAndWait(new CopyFoldersUpdateTask(foldersToDelete, result));

    return result;
  }

  /**
   * replaces the leading source remote id in the folder's remote id with the new folder's remote id
   */
  public String remapRemoteId(String sourceRemoteId, String newFolderRemoteId, Folder folder) {
    String computedRemoteId = folder.getRemoteId();
    // Only the leading prefix is swapped: "A/B/A/B" becomes "X/C/A/B".
    if (!computedRemoteId.startsWith(sourceRemoteId)) {
      return computedRemoteId;
    }
    return newFolderRemoteId + computedRemoteId.substring(sourceRemoteId.length());
  }

  @Override public List<Folder> load() throws Exception {
    return copyFolderTree(destinationFolder);
  }

  public Map<Long, Long> assignNewIds(List<Folder> selectedFolders) {
    Map<Long, Long> replacementMap = new HashMap<>();
    for (Folder folder : selectedFolders) {
      // Overwrites each folder's id in place and returns a map from old id to new id, which
      // copyFolderTree extends with the source entry.
      long newId = StableHashes.hashText(folder.getRemoteId());
      replacementMap.put(folder.getId(), newId);
      folder.setId(newId);
    }
    return replacementMap;
  }


  public void remapParentIds(Map<Long, Long> replacementMap, List<Folder> copyFolders) {
    for (Folder copyFolder : copyFolders) {
      for (Long id : replacementMap.keySet()) {
        // Each folder's parent id must be non-null, since equals is called on it.
        if (copyFolder.getParentId().equals(id)) {
          copyFolder.setParentId(replacementMap.get(id));
        }
      }
    }
  }


  public static class CopyFoldersUpdateTask extends LoadRequest<Void> {

    FolderAliasRepository accountService;
    List<Folder> sourceFolders;
    List<Folder> newFolders;

    public CopyFoldersUpdateTask(List<Folder> sourceFolders, List<Folder> newFolders) {
      ServiceLocator.getInstance().injectFolderEditHelper2(this);
      this.sourceFolders = sourceFolders;
      this.newFolders = newFolders;
    }

    /**
     * Both steps run inside this one queued task, which copyFolderTree waits on, so its result is
     * returned only after the old records are removed and the new ones saved.
     */
    @Override public Void load() throws Exception {

      // delete the source folders
      accountService.removeFolders(sourceFolders);
      // add folders from list
      accountService.saveFolders(newFolders);

      return null;
    }
  }
}
