/*
 * Background lookup of one node in the two-root tree. A null id returns the INBOX node among the
 * system root's direct children. Otherwise it searches depth-first by id, system root first and
 * then user root. It returns null when either root is missing or no node matches.
 */
package com.bravolio.mail.navigation;

import app.loader.LoadRequest;

import com.bravolio.mail.model.Folder.FolderType;
import com.bravolio.mail.navigation.FolderNavigator.TreeRoots;

import java.util.List;

public class FolderNodeLoader extends LoadRequest<FolderNode> {

    TreeRoots roots;
    FolderNode node;

    // If this is null, look for the inbox.
    Long folderId;

    public FolderNodeLoader(TreeRoots roots, Long folderId) {
        this.roots = roots;
        this.folderId = folderId;
    }

    /**
     * Only direct children are checked, so an inbox nested deeper is not found.
     */
    private FolderNode findInbox(FolderNode parent) {
        List<FolderNode> list = parent.getChildren();
        for (FolderNode node : list) {
            if (node.getFolder().getFolderType() == FolderType.INBOX) {
                return node;
            }
        }
        return null;
    }

    /**
     * Checks all direct children before descending; a matching subtree is searched twice, once to
     * test and once to return.
     */
    private FolderNode findById(FolderNode parent, Long folderId) {
        List<FolderNode> list = parent.getChildren();
        for (FolderNode node : list) {
            if (node.getFolder().getId() == folderId) {
                return node;
            }
        }
        for (FolderNode node : list) {
            if (findById(node, folderId) != null) {
                return findById(node, folderId);
            }
        }

        return null;
    }

    @Override
    public FolderNode load() throws Exception {

        if (roots == null || roots.systemRoot == null || roots.userRoot == null)
            return null;

        if (folderId == null) {
            return findInbox(roots.systemRoot);
        }

        node = findById(roots.systemRoot, folderId);

        if (node == null) {
            node = findById(roots.userRoot, folderId);
        }

        return node;

    }

}
