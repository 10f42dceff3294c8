/*
 * Contract for deciding when to lock and restarting its timer.
 */
package com.bravolio.mail.credentials;

public interface LockPolicy {
    boolean shouldLock();
    void resetStartTime();
}
