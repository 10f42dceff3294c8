package com.bravolio.mail.host;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric hook (registered in META-INF/services): before each test's application is created,
 * the host's device has the Android key store stand-in, as a phone has one from the start.
 */
public final class HostLifecyclePlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        HostDevice.ensureKeyStore();
    }
}
