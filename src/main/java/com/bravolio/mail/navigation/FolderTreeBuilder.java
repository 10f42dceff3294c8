/*
 * Plans where new folders go in the existing tree without changing it, returning a TreeUpdate of
 * pending insertions, unplaced folders and nodes to detach. placeFolders records at most one
 * insertion per run. Every folder after the first placed one, and any folder whose parent is not
 * in the tree, goes to unplaced, so FolderNavigator.applyUpdate applies the insertion and calls a
 * new builder again. The unplaced constructor argument lists folders to remove, and their USER
 * nodes found in either root are reported as detached.
 */
package com.bravolio.mail.navigation;

import app.loader.LoadRequest;

import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.Folder.FolderType;
import com.bravolio.mail.navigation.FolderNavigator.TreeRoots;
import com.bravolio.mail.navigation.FolderNavigator.TreeUpdate;

import java.util.ArrayList;
import java.util.List;

public class FolderTreeBuilder extends LoadRequest<FolderNavigator.TreeUpdate> {

    TreeRoots roots;
    TreeUpdate treeUpdate = new TreeUpdate();
    TreeNodeFactory nodeFactory;
    List<Folder> foldersToPlace;
    /**
     * Folders to remove, checked in load for detachment; distinct from treeUpdate.unplaced.
     */
    List<Folder> unplaced;

    public FolderTreeBuilder(TreeRoots tree, List<Folder> foldersToPlace, List<Folder> unplaced) {
        this.roots = tree;
        this.foldersToPlace = foldersToPlace;
        this.unplaced = unplaced;
        this.nodeFactory = new TreeNodeFactory();
    }

    private void placeFolders(List<Folder> folders) {
        Boolean inserted = false;
        for (Folder folder : folders) {
            // prevent new additions if an insert has been performed
            // we expect progress to be made in every iteration, if not -> exhausted
            if (inserted) {
                treeUpdate.unplaced.add(folder);
                continue;
            }
            // System and user folders put into their respective roots
            FolderNode parent = findNode(roots.userRoot, folder.getParentId());
            if (parent == null) {
                parent = findNode(roots.systemRoot, folder.getParentId());
                // && binds before ||, so this reads as (parent found and is the inbox) or (the
                // parent id equals the inbox's parent id). For example, with the inbox at id 5 and
                // parent 1, a folder with parent 5 or 1 goes to the top of the user root if it is
                // USER, otherwise to the system root.
                if (parent != null && parent.getFolder().getFolderType() == FolderType.INBOX || isUnderInbox(folder.getParentId())) {
                    parent = folder.getFolderType() == FolderType.USER ? roots.userRoot : roots.systemRoot;
                } else if (parent == null && folder.getFolderType() != FolderType.ARCHIVE) {
                    treeUpdate.unplaced.add(folder);
                    continue;
                } else if (parent == null && folder.getFolderType() == FolderType.ARCHIVE) {
                    parent = roots.systemRoot;
                    treeUpdate.insertions.add(new TreeUpdate.PendingInsertion(parent.getChildren().size(), parent, nodeFactory.createNode(folder)));
                    inserted = true;
                    continue;
                }
            }

            if (parent != null) {
                if (folder.getFolderType() == FolderType.USER) {
                    // USER folders go before the first sibling whose lowercased name sorts after
                    // theirs. For siblings "alpha" and "delta", "Beta" is inserted at index 1.
                    for (int i = 0; i < parent.getChildren().size() && !inserted; i++) {
                        if (shouldInsertBefore(i, parent, folder)) {
                            treeUpdate.insertions.add(new TreeUpdate.PendingInsertion(i, parent, nodeFactory.createNode(folder)));
                            inserted = true;
                        }
                    }

                }
                // Non-USER folders, and USER folders that sort after every sibling, are appended
                // at the end.
                if (!inserted) {
                    treeUpdate.insertions.add(
                            new TreeUpdate.PendingInsertion(parent.getChildren().size(), parent, nodeFactory.createNode(folder)));
                    inserted = true;
                }
            }
        }
    }

    private boolean shouldInsertBefore(int i, FolderNode parent, Folder folder) {
        return folder.getName().toLowerCase()
                .compareTo(parent.getChildren().get(i).getFolder().getName().toLowerCase()) < 0;
    }

    /**
     * Compares id with the parent id of the first INBOX among the system root's direct children;
     * returns false when there is none.
     */
    private boolean isUnderInbox(Long id) {
        for (FolderNode root : roots.systemRoot.getChildren()) {
            Folder folder = root.getFolder();
            if (folder.getFolderType() == FolderType.INBOX) {
                return folder.getParentId().equals(id);
            }
        }
        return false;
    }

    private FolderNode findNode(FolderNode parent, Long folderId) {
        List<FolderNode> list = parent.getChildren();
        for (FolderNode node : list) {
            if (node.getFolder().getId() == folderId) {
                return node;
            }
        }
        for (FolderNode node : list) {
            if (findNode(node, folderId) != null) {
                return findNode(node, folderId);
            }
        }
        return null;
    }

    @Override
    public TreeUpdate load() throws Exception {
        // Fresh lists on each load, so a reused builder does not accumulate earlier results.
        treeUpdate.detached = new ArrayList<>();
        treeUpdate.insertions = new ArrayList<>();
        treeUpdate.unplaced = new ArrayList<>();
        placeFolders(foldersToPlace);

        for (Folder folder : unplaced) {
            FolderNode found = findNode(roots.userRoot, folder.getId());
            if (found != null) {
                if (folder.getFolderType() == FolderType.USER) {
                    treeUpdate.detached.add(found);
                }
            }
        }

        // A USER folder found under both roots gets two detached entries.
        for (Folder folder : unplaced) {
            FolderNode found = findNode(roots.systemRoot, folder.getId());
            if (found != null) {
                if (folder.getFolderType() == FolderType.USER) {
                    treeUpdate.detached.add(found);
                }
            }
        }

        return treeUpdate;
    }

}
