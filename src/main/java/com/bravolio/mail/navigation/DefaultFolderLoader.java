/*
 * Builds the initial two-root folder tree from a map of folders keyed by id, as a background load
 * request whose result is a TreeRoots pair. The constructor hands the instance to the service
 * locator for injection, and buildRoots reads the injected context for the outbox lookup.
 * buildRoots puts special folders under the system root in a fixed order (inbox, outbox, three
 * virtual filter folders, drafts, sent, spam, trash, archive), attaching each one's descendants
 * through the recursive attachChildren. It then puts user folders that sit beside or directly
 * under the inbox under the user root, and toggles both roots once at the end.
 */
package com.bravolio.mail.navigation;

import android.content.Context;

import app.di.ServiceLocator;
import app.loader.LoadRequest;

import com.bravolio.mail.folder.content.VirtualFolderType;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.Folder.FolderType;
import com.bravolio.mail.model.mapper.FolderMapper;
import com.bravolio.mail.navigation.FolderNavigator.TreeRoots;

import java.util.Map;
import java.util.Objects;

public class DefaultFolderLoader extends LoadRequest<FolderNavigator.TreeRoots> {

    Context context;
    TreeRoots roots;
    /**
     * Source map for every pass in buildRoots; it is only read here, never changed.
     */
    final Map<Long, Folder> folders;
    TreeNodeFactory nodeFactory;

    public DefaultFolderLoader(Map<Long, Folder> folders) {
        ServiceLocator.getInstance().injectNavigationTarget2(this);
        this.folders = folders;
        this.nodeFactory = new TreeNodeFactory();
    }

    /**
     * Finds children by scanning the whole map for each node, so a full build costs roughly n
     * scans of n folders. Every folder in the map must have a non-null parent id, because equals
     * is called on it.
     */
    private void attachChildren(FolderNode node, Map<Long, Folder> folders, boolean expanded) {
        Folder parent = node.getFolder();
        Long parentId = parent.getId();

        for (Folder folder : folders.values()) {
            if (folder.getParentId().equals(parentId)) {
                // Recursively attach children.
                FolderNode child = nodeFactory.createNode(folder);
                // The expanded flag applies only to this level; deeper descendants are always
                // inserted with true.
                node.insertChild(child, expanded);
                attachChildren(child, folders, true);
            }
        }
    }

    private void buildRoots() {
        roots = new TreeRoots();
        roots.userRoot = nodeFactory.createNode(null);
        roots.systemRoot = nodeFactory.createNode(null);

        // If no INBOX-typed folder exists, inbox stays null.
        FolderNode inboxNode = nodeFactory.createNode(null);
        Folder inbox = null;

        // Each INBOX-typed folder gets a node; with more than one, inbox ends up as the last one
        // iterated.
        for (Folder folder : folders.values()) {
            if (folder.getFolderType() == FolderType.INBOX) {
                inboxNode = nodeFactory.createNode(folder);
                roots.systemRoot.addChild(inboxNode);
                inbox = folder;
            }
        }

        // The outbox comes from FolderMapper using the injected context, not from the folders map.
        Folder outboxFolder = FolderMapper.getOutboxFolder(context);
        FolderNode outbox = nodeFactory.createNode(outboxFolder);
        roots.systemRoot.addChild(outbox);

        // Adding virtual folders to the navigator
        Folder unreadFolder = FolderMapper.findCachedFolder(VirtualFolderType.UNREAD_TYPE);
        FolderNode unreadFolderNode = nodeFactory.createNode(unreadFolder);
        roots.systemRoot.addChild(unreadFolderNode);
        Folder flaggedFolder = FolderMapper.findCachedFolder(VirtualFolderType.FLAGGED_TYPE);
        FolderNode flaggedFolderNode = nodeFactory.createNode(flaggedFolder);
        roots.systemRoot.addChild(flaggedFolderNode);
        Folder attachmentFolder = FolderMapper.findCachedFolder(VirtualFolderType.ATTACHMENTS_TYPE);
        FolderNode attachmentFolderNode = nodeFactory.createNode(attachmentFolder);
        roots.systemRoot.addChild(attachmentFolderNode);


        // The order of these loops sets the child order under the system root: drafts, sent, spam,
        // trash, then archive.
        for (Folder folder : folders.values()) {
            if (folder.getFolderType() == FolderType.DRAFTS) {
                FolderNode draftsNode = nodeFactory.createNode(folder);
                roots.systemRoot.addChild(draftsNode);
                attachChildren(draftsNode, folders, true);
            }
        }

        for (Folder folder : folders.values()) {
            if (folder.getFolderType() == FolderType.SENT) {
                FolderNode sentNode = nodeFactory.createNode(folder);
                roots.systemRoot.addChild(sentNode);
                attachChildren(sentNode, folders, true);
            }
        }

        for (Folder folder : folders.values()) {
            if (folder.getFolderType() == FolderType.SPAM) {
                FolderNode spamNode = nodeFactory.createNode(folder);
                roots.systemRoot.addChild(spamNode);
                attachChildren(spamNode, folders, true);
            }
        }

        for (Folder folder : folders.values()) {
            if (folder.getFolderType() == FolderType.TRASH) {
                FolderNode trashNode = nodeFactory.createNode(folder);
                roots.systemRoot.addChild(trashNode);
                attachChildren(trashNode, folders, true);
            }
        }

        for (Folder folder : folders.values()) {
            if (folder.getFolderType() == FolderType.ARCHIVE) {
                FolderNode archiveNode = nodeFactory.createNode(folder);
                roots.systemRoot.addChild(archiveNode);
                // Archive is the only special folder whose direct children are inserted with
                // expanded set to false.
                attachChildren(archiveNode, folders, false);
            }
        }

        // An inbox must have been found above whenever any USER folder is present, because inbox
        // is dereferenced for each one.
        for (Folder folder : folders.values()) {
            if (folder.getFolderType() == FolderType.USER) {
                // For example, with the inbox at id 5 and parent 1, a USER folder with parent 1 or
                // 5 becomes a top-level user node. A folder with parent 9 appears only if
                // attachChildren reaches it from another placed node.
                if (Objects.equals(folder.getParentId(), inbox.getParentId()) ||
                        Objects.equals(folder.getParentId(), inbox.getId())) {
                    FolderNode rootFolder = nodeFactory.createNode(folder);
                    roots.userRoot.insertChild(rootFolder, true);
                    attachChildren(rootFolder, folders, true);
                }
            }
        }

        // Each root is toggled exactly once after all children are in place.
        roots.userRoot.toggle();
        roots.systemRoot.toggle();
    }

    /**
     * Rebuilds both roots from scratch on every call, replacing any earlier result.
     */
    @Override
    public TreeRoots load() throws Exception {
        buildRoots();
        return roots;
    }
}
