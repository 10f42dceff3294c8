package com.bravolio.mail.host;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric hook (registered in META-INF/services): before each test's application is created,
 * the host's device has the Android key store stand-in, as a phone has one from the start, and the
 * app's process-wide worker queue is empty, its session log not yet opened and no folder screen
 * open, as in a new process (Robolectric keeps static fields between tests, so workers and
 * listeners of earlier tests' apps would stay in the queue, the log would stay in an earlier app's
 * directory, and a folder screen a test left open would change the start's route).
 */
public final class HostLifecyclePlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        HostDevice.ensureKeyStore();
        ReflectionHelpers.setStaticField(app.queue.QueueWorker.class, "sharedQueue", new app.queue.WorkerQueue());
        ReflectionHelpers.setStaticField(com.bravolio.mail.folder.FolderActivity.class, "active", false);
        // the session log of an earlier test's app writes into that app's files directory
        Object sessionLog = ReflectionHelpers.getStaticField(com.bravolio.mail.log.SessionLogger.class, "instance");
        if (sessionLog != null) {
            ReflectionHelpers.callInstanceMethod(sessionLog, "closeHandlers");
            ReflectionHelpers.setStaticField(com.bravolio.mail.log.SessionLogger.class, "instance", null);
        }
    }
}
