/*
 * Works out what changed between a new folder map and the one the navigator last applied, and
 * returns a TreeUpdate. When the navigator has no roots yet, it delegates to a full
 * DefaultFolderLoader build and returns those roots with fresh hashes. Otherwise it compares ids
 * and hash codes against the navigator's stored maps, collects added, modified and removed
 * folders, and passes added and removed to a FolderTreeBuilder. It returns null when nothing
 * differs, which FolderNavigator treats as success with no change.
 */
package com.bravolio.mail.navigation;

import app.loader.LoadRequest;

import com.bravolio.mail.model.Folder;
import com.bravolio.mail.navigation.FolderNavigator.TreeRoots;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FolderDiffLoader extends LoadRequest<FolderNavigator.TreeUpdate> {

    Map<Long, Folder> folders;
    FolderNavigator navigator;
    TreeRoots roots;
    TreeNodeFactory nodeFactory;
    DefaultFolderLoader defaultFolderLoader;

    Map<Long, Folder> previousFolders;
    /**
     * Hash codes recorded when the navigator last applied an update; they serve as the change
     * fingerprint for each id.
     */
    Map<Long, Integer> previousHashes;

    Boolean changed = false;
    List<Folder> added = new ArrayList<>();
    List<Folder> removed = new ArrayList<>();
    List<Folder> modified = new ArrayList<>();

    public FolderDiffLoader(Map<Long, Folder> folders, FolderNavigator navigator) {
        this.folders = folders;
        this.navigator = navigator;
        this.nodeFactory = new TreeNodeFactory();
        this.defaultFolderLoader = new DefaultFolderLoader(folders);
    }

    @Override
    public FolderNavigator.TreeUpdate load() throws Exception {
        roots = navigator.getRoots();

        if (roots == null) {
            roots = new TreeRoots();
            roots.userRoot = nodeFactory.createNode(null);
            roots.systemRoot = nodeFactory.createNode(null);

            FolderNavigator.TreeUpdate update = new FolderNavigator.TreeUpdate();
            for (Long id : folders.keySet()) {
                // Hashes are stored with the result so the next diff can detect modified folders.
                update.hashes.put(id, folders.get(id).hashCode());
            }
            update.folders = folders;
            update.roots = defaultFolderLoader.load();
            return update;
        }

        previousFolders = navigator.getFolders();
        previousHashes = navigator.getHashes();

        // Detect changes.
        for (Long id : folders.keySet()) {
            Folder folder = folders.get(id);
            long fid = folder.getId();
            Folder f = previousFolders.get(fid);
            if (f == null) {
                changed = true;
                added.add(folder);
            } else if (previousHashes.get(fid) != folder.hashCode()) {
                changed = true;
                modified.add(folder);
            }
        }

        // Second pass: ids present before but absent from the new map are the removed folders.
        for (Long id : previousFolders.keySet()) {
            if (folders.get(id) == null) {
                changed = true;
                removed.add(previousFolders.get(id));
            }
        }

        if (changed) {
            // Reset because changed is an instance field that would otherwise persist across load
            // calls.
            changed = false;
            // Removed folders are passed as the builder's unplaced argument, so their USER nodes
            // come back as detached.
            FolderTreeBuilder builder = new FolderTreeBuilder(roots, added, removed);
            FolderNavigator.TreeUpdate update = builder.load();
            for (Long id : folders.keySet()) {
                update.hashes.put(id, folders.get(id).hashCode());
            }
            update.folders = folders;
            update.added = added;
            // Modified folders go into refreshed, and applyUpdate reloads each of those nodes.
            update.refreshed = modified;
            return update;
        } else {
            return null;
        }
    }
}
