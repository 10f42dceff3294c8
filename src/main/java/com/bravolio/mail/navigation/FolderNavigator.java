/*
 * Holds the navigation tree of mail folders and applies folder changes to it. loadFolders runs
 * FolderDiffLoader on the injected queue worker; a first result installs fresh roots, and later
 * results go through applyUpdate. applyUpdate renames the outbox and filter nodes, refreshes
 * changed folders, performs insertions and detachments, and reruns FolderTreeBuilder while each
 * pass leaves fewer folders unplaced. The stage dispatcher is marked loading for BUILD when work
 * starts and success once the tree settles. Selection, renaming and refresh all find their nodes
 * through FolderNodeLoader on the same worker.
 */
package com.bravolio.mail.navigation;

import android.content.Context;

import app.di.ServiceLocator;
import app.queue.DefaultQueueWorker;
import app.state.StateDispatcher;
import d.j.a.sync.ThrowingSubscriber;

import com.bravolio.mail.folder.content.VirtualFolderType;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.mapper.FolderMapper;
import com.bravolio.mobile.oxmail.R;

import com.unnamed.b.atv.model.TreeNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FolderNavigator {

    StateDispatcher<Stage> stage;

    Context context;

    DefaultQueueWorker taskExecutor;

    private FolderNode selected;
    TreeRoots roots;
    /**
     * Folder map from the last applied update; FolderDiffLoader compares new maps against it.
     */
    Map<Long, Folder> folders;
    Map<Long, Integer> hashes = new HashMap<>();
    /**
     * Added folders not yet placed; applyUpdate compares their count with each pass's unplaced
     * count to decide whether to continue.
     */
    List<Folder> pendingFolders = new ArrayList<>();
    /**
     * Only stored and returned in this class.
     */
    Float scale = 0.0f;

    public FolderNavigator() {
        ServiceLocator.getInstance().injectNavigationTarget4(this);
    }

    private void applyRoots(TreeRoots roots) {
        this.roots = roots;
        stage.markSuccess(Stage.BUILD);
    }

    /**
     * Finds the node for f, rebinds it to f, then clears and refreshes that node and each ancestor
     * below the root. With updateStage true, BUILD is marked loading first and success when done,
     * including when the node is not found.
     */
    private void loadChildren(Folder f, boolean updateStage) {
        if (f == null)
            return;

        if (updateStage) {
            stage.markLoading(Stage.BUILD);
        }
        FolderNodeLoader loader = new FolderNodeLoader(roots, f.getId());
        final Folder folder = f;
        final boolean refresh = updateStage;
        taskExecutor.load(loader).subscribe(new ThrowingSubscriber<FolderNode>() {
            @Override
            public void onNext(FolderNode node) {
                if (node == null) {
                    if (refresh) {
                        stage.markSuccess(Stage.BUILD);
                    }
                    return;
                }
                node.setFolder(folder);
                // For node C under B under A under userRoot, this clears and refreshes C, B and A,
                // then stops at userRoot.
                while (true) {
                    node.removeAllChildren();
                    node.refresh();
                    node = node.getParent();
                    if (node == roots.userRoot || node == roots.systemRoot || node == null)
                        break;
                }

                if (refresh) {
                    stage.markSuccess(Stage.BUILD);
                }
            }
        });
    }

    /**
     * The node found for the outbox id is used without a null check, so the outbox must already be
     * in the tree.
     */
    private void renameOutbox() {
        if (roots == null)
            return;

        FolderNodeLoader loader = new FolderNodeLoader(roots, FolderMapper.getOutboxId());
        taskExecutor.load(loader).subscribe(new ThrowingSubscriber<FolderNode>() {
            @Override
            public void onNext(FolderNode node) {
                node.getFolder().setName(context.getString(R.string.outbox));
                node.refresh();
            }
        });
    }

    /**
     * rid is the string resource used as the filter node's new name.
     */
    private void renameFilter(final int rid, VirtualFolderType filterType) {
        if (roots == null)
            return;

        FolderNodeLoader loader = new FolderNodeLoader(roots, filterType.getId());
        taskExecutor.load(loader).subscribe(new ThrowingSubscriber<FolderNode>() {
            @Override
            public void onNext(FolderNode node) {
                node.getFolder().setName(context.getString(rid));
                node.refresh();
            }
        });
    }

    /**
     * Marks BUILD loading before the diff starts; every branch of the result handler eventually
     * marks it successful.
     */
    public void loadFolders(Map<Long, Folder> folders) {
        stage.markLoading(Stage.BUILD);

        FolderDiffLoader loader = new FolderDiffLoader(folders, this);

        taskExecutor.load(loader).subscribe(new ThrowingSubscriber<TreeUpdate>() {
            @Override
            public void onNext(TreeUpdate result) {
                // A null result means the diff found no changes.
                if (result == null) {
                    stage.markSuccess(Stage.BUILD);
                    return;
                }

                if (result.roots != null) {
                    // There were no previous folders, we assign the result roots.
                    roots = result.roots;
                    FolderNavigator.this.folders = result.folders;
                    FolderNavigator.this.hashes = result.hashes;
                    stage.markSuccess(Stage.BUILD);
                }

                else {
                    // Incremental branch: stores the new map and hashes, keeps the added folders
                    // as pending, and lets applyUpdate finish the stage.
                    FolderNavigator.this.folders = result.folders;
                    FolderNavigator.this.pendingFolders = result.added;
                    FolderNavigator.this.hashes = result.hashes;
                    applyUpdate(result);
                }

            }
        });
    }

    public static enum Stage {
        BUILD
    }

    /**
     * Two sentinel roots created with a null folder; walks up the tree stop when they reach either
     * one.
     */
    public static class TreeRoots {
        public FolderNode userRoot;
        public FolderNode systemRoot;
    }

    /**
     * Result of a diff or placement pass; roots is set only by a full first build.
     */
    public static class TreeUpdate {
        /**
         * Records that node should be inserted at index among parent's children.
         */
        public static class PendingInsertion {
            int index;
            FolderNode node;
            FolderNode parent;

            public PendingInsertion(int index, FolderNode parent, FolderNode node) {
                this.index = index;
                this.node = node;
                this.parent = parent;
            }
        }

        public List<Folder> refreshed = new ArrayList<>();
        public List<FolderNode> detached = new ArrayList<>();
        public List<PendingInsertion> insertions = new ArrayList<>();
        /**
         * Folders whose parent could not be found, or that came after the one insertion made in a
         * pass.
         */
        public List<Folder> unplaced = new ArrayList<>();
        TreeRoots roots = null;
        Map<Long, Folder> folders;
        List<Folder> added = new ArrayList<>();
        Map<Long, Integer> hashes = new HashMap<>();

    }

    public Long getSelectedId() {
        if (selected != null) {
            return selected.getFolder().getId();
        } else {
            return null;
        }
    }

    public StateDispatcher<Stage> getStage() {
        return stage;
    }

    public Map<Long, Integer> getHashes() {
        return hashes;
    }

    public TreeRoots getRoots() {
        return roots;
    }

    public Map<Long,Folder> getFolders() {
        return folders;
    }

    public Float getScale() {
      return scale;
    }

    /**
     * Runs in a fixed order: renames, refreshes, insertions, detachments, then either another
     * placement pass or completion. Recursion ends because a new pass starts only when unplaced
     * shrinks: with 3 pending and 2 unplaced, another pass runs with 2, and if it again leaves 2,
     * pending is cleared and BUILD is marked successful.
     */
    public void applyUpdate(TreeUpdate update) {

        renameOutbox();

        renameFilter(R.string.filter_unread, VirtualFolderType.UNREAD_TYPE);
        renameFilter(R.string.filter_flagged, VirtualFolderType.FLAGGED_TYPE);
        renameFilter(R.string.filter_attachment, VirtualFolderType.ATTACHMENTS_TYPE);

        for (Folder f : update.refreshed) {
            loadChildren(f, false);
        }

        for (TreeUpdate.PendingInsertion pi : update.insertions) {
            // The casts require nodes created by TreeNodeFactory, which always builds
            // FolderTreeNodeViewHolder instances.
            TreeNode vch1 = (FolderTreeNodeViewHolder) pi.parent;
            FolderTreeNodeViewHolder vch2 = (FolderTreeNodeViewHolder) pi.node;
            roots.systemRoot.updateLabels(pi.index, vch1, vch2);
            Folder f = pi.parent.getFolder();

            if (f != null) {
                // When the parent ends up with a single child, the parent is removed from its own
                // parent and hidden, and then its folder's subtree is reloaded.
                if (vch1.getChildren().size() == 1) {
                    pi.parent.removeFromParent();
                    pi.parent.hide();
                }

                loadChildren(f, false);
            }
        }

        for (FolderNode detach : update.detached) {
            roots.userRoot.bindLabel((TreeNode) detach);
            // A parent left without children is removed from its own parent before its ancestors
            // are collapsed.
            if (detach.getParent() != null && detach.getParent().getChildren().isEmpty()) {
                detach.getParent().removeFromParent();
            }

            FolderNode parent = detach.getParent();
            if (parent != null) {
                collapseAncestors(parent);
            }
        }

        // Another pass is scheduled only when some folders remain and fewer remain than before.
        if (!update.unplaced.isEmpty() && update.unplaced.size() < pendingFolders.size()) {
            pendingFolders = update.unplaced;
            FolderTreeBuilder builder = new FolderTreeBuilder(roots, pendingFolders, new ArrayList<>());
            taskExecutor.load(builder).subscribe(new ThrowingSubscriber<TreeUpdate>() {
                @Override
                public void onNext(TreeUpdate update) {
                    applyUpdate(update);
                }
            });
        } else {
            pendingFolders.clear();
            applyRoots(roots);
        }
    }

    public void clearSelection() {
        selected = null;
    }

    public void clearRoots() {
        roots = null;
    }

    /**
     * A null folderId selects the inbox, through FolderNodeLoader. An unknown id leaves the
     * current selection unchanged.
     */
    public void selectFolder(Long folderId) {

        FolderNodeLoader loader = new FolderNodeLoader(roots, folderId);

        taskExecutor.load(loader).subscribe(new ThrowingSubscriber<FolderNode>() {
            @Override
            public void onNext(FolderNode node) {
                if (node == null)
                    return;

                if (selected != null) {
                    selected.setActive(false);
                }

                selected = node;
                selected.setActive(true);
            }
        });
    }

    public void setScale(Float scale) {
      this.scale = scale;
    }

    public void refreshFolder(Folder f) {
        loadChildren(f, true);
    }

    /**
     * Clears the children of parent and of each ancestor, stopping at either root or at null.
     */
    public void collapseAncestors(FolderNode parent) {
        while (true) {
            if (parent == roots.userRoot || parent == roots.systemRoot || parent == null)
                break;
            parent.removeAllChildren();
            parent = parent.getParent();
        }
    }

}
