package com.bravolio.mail.action;

import android.os.Looper;

import com.bravolio.mail.action.PendingAction.ActionResult;
import com.bravolio.mail.action.PendingAction.ActionType;

import app.mail.BackendException;
import app.state.LoadState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 13: the pending-action queue as PendingActionManager writes it. Queued actions are stored
 * as ActionDto rows (AddActionTask) and a new manager, built as AppModule builds it, reads them
 * back in order on restore(); a push whose server call fails retryably keeps the action queued,
 * and the next push delivers and drops it. OxMail from the manifest, its own component.
 */
@RunWith(RobolectricTestRunner.class)
public class PendingActionQueueTest {

    @Test
    public void queuedActionsSurviveARestartInOrder() throws Exception {
        MarkMailsAction first = MarkMailsAction.forMails(Arrays.asList(11L, 12L), false);
        MarkMailsAction second = MarkMailsAction.forConversations(Arrays.asList(7L), true);
        // as schedulePerform stores them (scheduleAdd), then the process ends
        new PendingActionManager.AddActionTask(first).load();
        new PendingActionManager.AddActionTask(second).load();

        // a new manager as AppModule builds it; what restore() has read back when it asks for the
        // push is kept (the push itself then runs and drops them)
        List<PendingAction> back = new ArrayList<>();
        PendingActionManager restarted = new PendingActionManager() {
            @Override public void pushPending() {
                back.addAll(pendingActions.values());
                super.pushPending();
            }
        };
        restarted.restore();
        await(() -> restarted.getState().isInState(PendingActionManager.State.SETUP, LoadState.SUCCESS));

        assertEquals(2, back.size());
        MarkMailsAction a = (MarkMailsAction) back.get(0);
        MarkMailsAction b = (MarkMailsAction) back.get(1);
        assertEquals(ActionType.MARK, a.getType());
        assertEquals(Arrays.asList(11L, 12L), a.getMailIds());
        assertEquals(false, a.isUnread());
        assertEquals(first.getPushId(), a.getPushId());
        assertEquals(Arrays.asList(7L), b.getConversationIds());
        assertEquals(true, b.isUnread());
        assertEquals(second.getPushId(), b.getPushId());
    }

    @Test
    public void aRetryableFailureKeepsTheActionQueuedUntilAPushSucceeds() throws Exception {
        FailingOnce action = new FailingOnce();
        Map<Long, PendingAction> actions = new LinkedHashMap<>();
        List<Long> ids = new ArrayList<>(Arrays.asList(0L));
        actions.put(0L, action);

        Object failed = push(ids, actions);
        assertTrue("the push fails with the server's error: " + failed, failed instanceof BackendException);
        assertTrue(BackendException.isRetryable((Throwable) failed));
        assertEquals("still queued after the failure", 1, actions.size());
        assertEquals(Arrays.asList(0L), ids);

        Object pushed = push(ids, actions);
        assertTrue("the retry pushes it: " + pushed, pushed instanceof PendingAction.Result);
        assertEquals(2, action.calls);
        assertEquals("dropped once pushed", 0, actions.size());
        assertEquals(0, ids.size());
    }

    /** An action whose server call first fails as a refused connection does, then succeeds. */
    static class FailingOnce extends PendingAction {
        int calls;

        FailingOnce() {
            super(ActionType.MARK);
        }

        @Override protected ActionResult execute() throws Exception {
            if (calls++ == 0) {
                throw BackendException.fromCause(new IOException("connection refused"));
            }
            return new ActionResult(true);
        }
    }

    /** Runs a PushActionsTask as the push worker does (off the main thread), pumping the main looper. */
    private static Object push(List<Long> ids, Map<Long, PendingAction> actions) throws Exception {
        PendingActionManager.PushActionsTask task = new PendingActionManager.PushActionsTask(new Object(), ids, actions);
        AtomicReference<Object> outcome = new AtomicReference<>();
        Thread worker = new Thread(() -> {
            try {
                outcome.set(task.load());
            } catch (Throwable e) {
                outcome.set(e);
            }
        });
        worker.start();
        await(() -> outcome.get() != null);
        return outcome.get();
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    static void await(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.holds()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
