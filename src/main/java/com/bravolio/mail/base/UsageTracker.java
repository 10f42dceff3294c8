/*
 * Counters for entries in ManagerRegistry. refCount starts at 1, so a new tracker counts as in use
 * until it is released once. Pending requests are counted separately, and consumeRequest never
 * takes that count below zero.
 */
package com.bravolio.mail.base;

import java.util.Objects;

public class UsageTracker {
    private int refCount = 1, requestCount = 0, lastHash = 0;

    void release() {
        refCount--;
    }

    void consumeRequest() {
        if (requestCount > 0) {
            requestCount--;
        }
    }

    /**
     * Returns true and stores the new value when Objects.hash of the arguments differs from the
     * stored hash; with the same arguments it returns false.
     */
    public boolean updateIfChanged(Object... objects) {
        final int codes = Objects.hash(objects);
        if (lastHash != codes) {
            lastHash = codes;
            return true;
        }
        return false;
    }

    boolean isInUse() {
        return refCount > 0;
    }

    boolean hasRequests() {
        return requestCount > 0;
    }

    void acquire() {
        refCount++;
    }

    void addRequest() {
        requestCount++;
    }
}
