/*
 * Builds pending move filters by hand, passes the existing ones and the new ones to
 * ActionFilterMerger.mergeActions, and reads back the conversation ids left in each result. Each
 * move is a pair of filters: an origin filter for the source folder and a target filter that also
 * carries the destination folder id. The merged list is checked for kind, order, ids, target
 * folder and whether the unrelated mark filter is the same object.
 */
package com.bravolio.mail.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Merging pending move filters: a pending move inbox -> trash of conversations 10 and 20, then 10 is
 * moved back trash -> inbox. Conversation 10 must no longer be hidden anywhere (the two moves cancel),
 * 20 stays hidden in the inbox and shown in the trash, and a filter of another kind is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionFilterMergerTest {
    /**
     * The two folder ids only need to differ from each other.
     */
    private static final long INBOX = 1;
    private static final long TRASH = 5;

    /**
     * ofSingle makes an index with one entry for the first id, and that entry's id list is then
     * replaced by all the ids. So index(INBOX, 10L, 20L) gives one entry for folder 1 holding [10,
     * 20]. At least one id is needed.
     */
    private static DeleteMoveConversationsActionIndex index(long sourceFolderId, Long... ids) {
        DeleteMoveConversationsActionIndex index = DeleteMoveConversationsActionIndex.ofSingle(sourceFolderId, ids[0]);
        // Arrays.asList has a fixed size, and the copy gives the entry a list that can grow or
        // shrink.
        index.getEntries().iterator().next().setConversationIds(new ArrayList<>(Arrays.asList(ids)));
        return index;
    }

    /**
     * Flattens the ids of all entries in the filter's index into one list, in entry order.
     */
    private static List<Long> ids(DeleteMoveConversationsActionFilter filter) {
        List<Long> result = new ArrayList<>();
        for (DeleteMoveConversationsActionIndex.Entry entry : filter.getIndex().getEntries()) {
            result.addAll(entry.getConversationIds());
        }
        return result;
    }

    @Test
    public void aMoveBackCancelsThePendingMoveOfTheSameConversation() {
        MarkActionFilter mark = MarkActionFilter.ofConversations(Collections.singletonList(30L), false);
        Collection<ActionFilter> existing = new ArrayList<>();
        existing.add(new DeleteMoveOriginConversationsActionFilter(index(INBOX, 10L, 20L)));
        existing.add(new DeleteMoveTargetConversationsActionFilter(index(INBOX, 10L, 20L), TRASH));
        existing.add(mark);
        // Moving 10 back is its own origin and target pair, from trash to inbox.
        List<ActionFilter> back = Arrays.asList(
                new DeleteMoveOriginConversationsActionFilter(index(TRASH, 10L)),
                new DeleteMoveTargetConversationsActionFilter(index(TRASH, 10L), INBOX));

        List<ActionFilter> merged = new ArrayList<>(new ActionFilterMerger().mergeActions(existing, back));

        // The list is used as the failure message. Three results are expected: the two
        // inbox-to-trash filters cut down to 20, then the mark filter, with nothing left of the
        // move back.
        assertEquals(merged.toString(), 3, merged.size());
        DeleteMoveConversationsActionFilter origin = (DeleteMoveConversationsActionFilter) merged.get(0);
        DeleteMoveTargetConversationsActionFilter target = (DeleteMoveTargetConversationsActionFilter) merged.get(1);
        assertEquals(DeleteMoveOriginConversationsActionFilter.class, origin.getClass());
        assertEquals("still hidden in the inbox", Collections.singletonList(20L), ids(origin));
        assertEquals("still shown in the trash", Collections.singletonList(20L), ids(target));
        assertEquals(TRASH, target.getTargetFolderId());
        // The mark filter comes through last and as the very same object.
        assertSame(mark, merged.get(2));
    }
}
