/*
 * Decides on each push whether to refresh now or defer. It uses a cooldown end time kept in
 * settings, so the time outlasts this object. Outside a cooldown and with idle queues, it
 * refreshes at once and opens a new window. Otherwise it schedules a refresh hint that fires just
 * after the window closes.
 */
package com.bravolio.mail.notification;

import app.date.DateFormatter;
import app.di.ServiceLocator;
import app.refresh.jobs.RefreshHintScheduler;
import app.refresh.jobs.RefreshJobScheduler;
import d.j.a.wakelock.WakeLockLoader;

import com.bravolio.mail.settings.SettingsPreferences;

import timber.log.Timber;

import java.util.concurrent.TimeUnit;

/**
 * Refreshes immediately on push, then holds further pushes off for 30 seconds.
 */
public class PushCooldownScheduler {

    public static final long COOLDOWN_MILLIS = TimeUnit.SECONDS.toMillis(30);

    SettingsPreferences settings;
    RefreshJobScheduler refreshScheduler;
    RefreshHintScheduler hintScheduler;
    WakeLockLoader idleChecker;
    DateFormatter dateFormatter;

    public PushCooldownScheduler() {
        ServiceLocator.getInstance().injectNotificationTarget2(this);
    }

    private boolean areQueuesIdle() {
        return idleChecker.canRelease();
    }

    private long computeCooldownEnd() {
        return now() + COOLDOWN_MILLIS;
    }

    private long hintDelay(long cooldownEnd) {
        // The extra 100 ms places the hint just past the end: with now at 1,000 and the end at
        // 31,000, the delay is 30,100.
        return cooldownEnd - now() + 100;
    }

    private boolean isInCooldown(long cooldownEnd) {
        // The comparison is strict, so a push that arrives exactly at the end time counts as
        // outside the cooldown.
        return now() < cooldownEnd;
    }

    private void scheduleRefresh() {
        Timber.v("scheduling refresh");
        refreshScheduler.schedule();
    }

    private void scheduleRefreshHint(long cooldownEnd) {
        long delay = hintDelay(cooldownEnd);
        Timber.v("scheduling refresh hint for " + dateFormatter.formatInUtc(cooldownEnd));
        hintScheduler.schedule(delay);
    }

    private long startCooldown() {
        long cooldownEnd = computeCooldownEnd();
        settings.setPushCooldownEndTime(cooldownEnd);
        Timber.v("set push cooldown end time to " + dateFormatter.formatInUtc(cooldownEnd));
        return cooldownEnd;

    }
    /**
     * This is protected so that a subclass can supply another clock; every time check in this
     * class goes through it.
     */
    protected long now() {
        return System.currentTimeMillis();
    }

    public void onPush() {
        long cooldownEnd = settings.getPushCooldownEndTime();
        if (isInCooldown(cooldownEnd)) {
            Timber.v("push is in cooldown, scheduling refresh hint after cooldown...");
            scheduleRefreshHint(cooldownEnd);
        } else if (!areQueuesIdle()) {
            Timber.v("queues are not idle, scheduling refresh hint after new cooldown...");
            cooldownEnd = startCooldown();
            scheduleRefreshHint(cooldownEnd);
        } else {
            cooldownEnd = startCooldown();
            scheduleRefresh();
        }
    }
}
