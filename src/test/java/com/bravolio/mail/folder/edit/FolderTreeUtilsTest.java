package com.bravolio.mail.folder.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravolio.mail.model.Folder;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The ids a folder's move picker disables: the edited folder's whole subtree, so a folder is never
 * moved below itself or below one of its own children.
 */
public class FolderTreeUtilsTest {

    private static Folder folder(long id, Long parentId, String name) {
        return Folder.builder().id(id).parentId(parentId).name(name).build();
    }

    /** Account tree: Inbox(1) > Work(2) > Projects(3) > Old(5); Inbox > Private(4); top-level Archive(6). */
    private static Map<Long, Folder> accountFolders() {
        Map<Long, Folder> folders = new LinkedHashMap<>();
        for (Folder f : Arrays.asList(
                folder(1, null, "Inbox"),
                folder(2, 1L, "Work"),
                folder(3, 2L, "Projects"),
                folder(4, 1L, "Private"),
                folder(5, 3L, "Old"),
                folder(6, null, "Archive"))) {
            folders.put(f.getId(), f);
        }
        return folders;
    }

    @Test
    public void directChildrenOnlyAndInMapOrder() {
        assertEquals(Arrays.asList(2L, 4L), FolderTreeUtils.getChildIds(1L, accountFolders()));
        assertEquals(Collections.singletonList(5L), FolderTreeUtils.getChildIds(3L, accountFolders()));
        assertTrue(FolderTreeUtils.getChildIds(6L, accountFolders()).isEmpty());
    }

    @Test
    public void descendantsCoverTheWholeSubtreeChildrenFirst() {
        List<Long> ids = FolderTreeUtils.collectDescendantIds(1L, accountFolders());

        // direct children first, then the deeper levels below them
        assertEquals(Arrays.asList(2L, 4L, 3L, 5L), ids);
        // the folder itself and folders outside its subtree are not disabled
        assertFalse(ids.contains(1L));
        assertFalse(ids.contains(6L));
    }

    @Test
    public void subtreeOfAnInnerFolderStopsAtItsOwnBranch() {
        assertEquals(Arrays.asList(3L, 5L), FolderTreeUtils.collectDescendantIds(2L, accountFolders()));
        assertTrue(FolderTreeUtils.collectDescendantIds(5L, accountFolders()).isEmpty());
    }

    @Test
    public void topLevelFoldersWithoutParentAreNobodysChildren() {
        // a null parent never matches a folder id, not even the account's own
        assertTrue(FolderTreeUtils.collectDescendantIds(0L, accountFolders()).isEmpty());
    }
}
