package com.bravolio.mail.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bravolio.mail.dto.ActionDto;

import org.junit.Test;

/**
 * A pending forward/reply mark is stored as an ActionDto row so the queue survives a restart: the
 * row names the action type, and reading it back gives an action of the same type.
 */
public class ForwardReplyActionConverterTest {

    @Test
    public void storedRowNamesTheActionType() {
        ForwardReplyActionConverter converter = new ForwardReplyActionConverter();

        ActionDto row = converter.toDto(new ForwardReplyAction());

        assertEquals("FORWARD_REPLY", row.getType());
        // the converter is registered for the type it writes and reads
        assertEquals(PendingAction.ActionType.FORWARD_REPLY, converter.getType());
        assertEquals(converter.getType(), PendingAction.ActionType.valueOf(row.getType()));
    }

    @Test
    public void restoredActionHasTheStoredType() throws Exception {
        ForwardReplyActionConverter converter = new ForwardReplyActionConverter();
        ActionDto row = converter.toDto(new ForwardReplyAction());

        ForwardReplyAction restored = converter.createAction(row);

        assertEquals(PendingAction.ActionType.FORWARD_REPLY, restored.getType());
        // nothing to push to the server: the action reports no success, so nothing is refreshed
        assertFalse(restored.execute().isSuccess());
    }
}
