/*
 * Checks PushCooldownScheduler.onPush with a fixed test clock, mocked refresh and hint schedulers,
 * and a mocked WakeLockLoader whose canRelease answer stands for idle queues. Each step builds a
 * new scheduler, so a cooldown that carries from one push to the next must come from the settings,
 * not from the instance. The first test walks one timeline: a refresh, a push inside the cooldown,
 * and a push just after it ends.
 */
package com.bravolio.mail.notification;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.refresh.jobs.RefreshHintScheduler;
import app.refresh.jobs.RefreshJobScheduler;
import d.j.a.wakelock.WakeLockLoader;

/**
 * A push refreshes at once and starts a 30 s cooldown (kept in the settings, so a new scheduler
 * sees it); pushes during the cooldown only leave a hint for just after its end; with busy queues
 * a push starts a new cooldown and leaves a hint instead of refreshing.
 */
@RunWith(RobolectricTestRunner.class)
public class PushCooldownSchedulerTest {

    /**
     * Static and advanced by the tests, so it keeps its value across tests; each test resets the
     * stored end time and asserts relative to clock, so test order does not matter.
     */
    static long clock = 1_000_000L;

    private static PushCooldownScheduler scheduler(boolean queuesIdle) {
        PushCooldownScheduler scheduler = new PushCooldownScheduler() {
            @Override
            protected long now() {
                return clock;
            }
        };
        scheduler.refreshScheduler = mock(RefreshJobScheduler.class);
        scheduler.hintScheduler = mock(RefreshHintScheduler.class);
        scheduler.idleChecker = mock(WakeLockLoader.class);
        // true stands for idle queues, false for busy ones.
        when(scheduler.idleChecker.canRelease()).thenReturn(queuesIdle);
        return scheduler;
    }

    @Test
    public void aPushRefreshesThenHoldsFurtherPushesForThirtySeconds() {
        PushCooldownScheduler first = scheduler(true);
        // An end time of zero puts the clock far past any cooldown, so this push counts as the
        // first one.
        first.settings.setPushCooldownEndTime(0);
        first.onPush();
        verify(first.refreshScheduler).schedule();
        verify(first.hintScheduler, never()).schedule(org.mockito.ArgumentMatchers.anyLong());
        // At clock 1,000,000 the cooldown ends at 1,030,000.
        assertEquals(clock + 30_000, first.settings.getPushCooldownEndTime());

        clock += 10_000;
        PushCooldownScheduler second = scheduler(true);
        second.onPush();
        verify(second.refreshScheduler, never()).schedule();
        // The hint delay is the time left plus 100 ms: 1,030,000 - 1,010,000 = 20,000, so 20,100.
        verify(second.hintScheduler).schedule(20_100);
        assertEquals(clock + 20_000, second.settings.getPushCooldownEndTime());   // unchanged

        // Moves the clock to 1,030,001, one millisecond past the stored end, so this push
        // refreshes again.
        clock += 20_001;
        PushCooldownScheduler third = scheduler(true);
        third.onPush();
        verify(third.refreshScheduler, times(1)).schedule();
        assertEquals(clock + 30_000, third.settings.getPushCooldownEndTime());
    }

    @Test
    public void withBusyQueuesAPushStartsACooldownAndLeavesAHint() {
        PushCooldownScheduler busy = scheduler(false);
        busy.settings.setPushCooldownEndTime(0);
        busy.onPush();
        verify(busy.refreshScheduler, never()).schedule();
        // A busy push gets a full new cooldown, so the hint waits 30,000 + 100 ms.
        verify(busy.hintScheduler).schedule(30_100);
        assertEquals(clock + 30_000, busy.settings.getPushCooldownEndTime());
    }
}
