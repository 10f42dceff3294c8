/*
 * Checks how DeleteMoveConversationsActionIndex groups conversation ids by the folder they leave,
 * and how its entries behave. Conversations are built with only an id and a folder id. The index
 * is made either from a list or from one folder/conversation pair. Entries are read back through
 * getEntries, which one helper flattens into a map keyed by source folder. Before copying, the
 * copy test fills in an entry's counters, folder and loaded conversations, so it can show that
 * copy() carries over only the folder id and an independent id list.
 */
package com.bravolio.mail.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.model.Folder;
import com.google.common.collect.Lists;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The index of a move/delete of whole conversations: which conversations leave which folder, so
 * the lists and counters of each source folder can be adjusted while the action is pending.
 */
public class DeleteMoveConversationsActionIndexTest {

    /**
     * Only id and folderId are set, and those are the two fields the index reads to group a
     * conversation; the other fields stay at their defaults.
     */
    private static ConversationDto conversation(long id, long folderId) {
        ConversationDto c = new ConversationDto();
        c.setId(id);
        c.setFolderId(folderId);
        return c;
    }

    /**
     * Turns the entries into a map from source folder id to conversation ids, so tests can look up
     * a folder without depending on entry order.
     */
    private static Map<Long, List<Long>> idsBySourceFolder(DeleteMoveConversationsActionIndex index) {
        Map<Long, List<Long>> result = new HashMap<>();
        for (DeleteMoveConversationsActionIndex.Entry entry : index.getEntries()) {
            // Because this is a plain put, a folder that appeared in two entries would keep only
            // the ids of the later one.
            result.put(entry.getSourceFolderId(), entry.getConversationIds());
        }
        return result;
    }

    @Test
    public void conversationsAreGroupedByTheFolderTheyLeave() {
        // Folder 1 receives 11, 12 and 13, with folder 2's 21 in between, so the test also checks
        // that ids keep their input order within a folder.
        DeleteMoveConversationsActionIndex index = DeleteMoveConversationsActionIndex.fromConversations(Arrays.asList(
                conversation(11, 1), conversation(21, 2), conversation(12, 1), conversation(13, 1)));

        Map<Long, List<Long>> grouped = idsBySourceFolder(index);
        assertEquals(2, grouped.size());
        assertEquals(Arrays.asList(11L, 12L, 13L), grouped.get(1L));
        assertEquals(Collections.singletonList(21L), grouped.get(2L));
    }

    @Test
    public void singleConversationGivesOneEntry() {
        // The first argument is the source folder id (7) and the second the conversation id (70),
        // as the assertions below read them back.
        DeleteMoveConversationsActionIndex index = DeleteMoveConversationsActionIndex.ofSingle(7, 70);

        List<DeleteMoveConversationsActionIndex.Entry> entries = Lists.newArrayList(index.getEntries());
        assertEquals(1, entries.size());
        assertEquals(7, entries.get(0).getSourceFolderId());
        assertEquals(Collections.singletonList(70L), entries.get(0).getConversationIds());
        // A fresh entry starts with both counters at zero, before anything has adjusted a folder.
        assertEquals(0, entries.get(0).getUnreadDelta());
        assertEquals(0, entries.get(0).getTotalDelta());
    }

    @Test
    public void copyHasItsOwnIdListsAndFreshCounters() {
        DeleteMoveConversationsActionIndex index = DeleteMoveConversationsActionIndex.fromConversations(Arrays.asList(
                conversation(11, 1), conversation(12, 1)));
        // All of this state is put on the original so that the assertions on the copy can show
        // which parts copy() does not carry over.
        DeleteMoveConversationsActionIndex.Entry original = index.getEntries().iterator().next();
        original.setUnreadDelta(-2);
        original.setTotalDelta(-2);
        original.setSourceFolder(new Folder());
        original.getConversations().add(conversation(11, 1));

        DeleteMoveConversationsActionIndex copy = index.copy();
        DeleteMoveConversationsActionIndex.Entry copied = copy.getEntries().iterator().next();

        assertEquals(1, copied.getSourceFolderId());
        assertEquals(Arrays.asList(11L, 12L), copied.getConversationIds());
        // The copy has the same ids in a separate list, so removing an id on one side cannot
        // change the other.
        assertNotSame(original.getConversationIds(), copied.getConversationIds());
        // counters, folders and loaded conversations are worked out again for the copy
        assertEquals(0, copied.getUnreadDelta());
        assertEquals(0, copied.getTotalDelta());
        assertNull(copied.getSourceFolder());
        assertTrue(copied.getConversations().isEmpty());

        // undoing on the copy leaves the original action's ids alone
        copied.getConversationIds().remove(12L);
        // Removing 12 from the copy's list leaves the original with [11, 12].
        assertEquals(Arrays.asList(11L, 12L), original.getConversationIds());
    }

    @Test
    public void indexesOverTheSameConversationsAreEqual() {
        // Two indexes built from the same pair (folder 3, conversation 30) are separate objects,
        // so the assertions below compare them by value.
        DeleteMoveConversationsActionIndex a = DeleteMoveConversationsActionIndex.ofSingle(3, 30);
        DeleteMoveConversationsActionIndex b = DeleteMoveConversationsActionIndex.ofSingle(3, 30);

        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertEquals(a, a.copy());
        // Changing only the conversation id (30 to 31) is enough to make the indexes unequal.
        assertTrue(!a.equals(DeleteMoveConversationsActionIndex.ofSingle(3, 31)));
    }
}
