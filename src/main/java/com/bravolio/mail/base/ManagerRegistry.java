package com.bravolio.mail.base;

import app.loader.Identifiable;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * This serves as a manager cache for {@link ManagerType} Objects which are attached to {@link ValueType} objects
 *
 * @param <ManagerType> The custom manager
 * @param <ValueType>   The class which {@link #getManager(Identifiable)} expects
 */
public abstract class ManagerRegistry<ManagerType extends UsageTracker, ValueType extends Identifiable<Long>> {
    /**
     * One manager per id, taken from the value's getId().
     */
    private Map<Long, ManagerType> managers = new HashMap<>();

    protected abstract ManagerType createManager(ValueType id);

    public ManagerType getManager(ValueType folderKey) {
        return findManager(folderKey.getId());
    }

    protected ManagerType findManager(Long id) {
        return managers.get(id);
    }

    /**
     * This is a live view of the map values, so it changes as managers are added or removed.
     */
    public Collection<ManagerType> getAllManagers() {
        return managers.values();
    }

    /**
     * Example: requestManager, then acquireManager, then releaseManager. The acquire consumes the
     * request and refCount stays 1. The single release then drops it to 0 and removes the manager.
     */
    public ManagerType acquireManager(ValueType someKey) {
        ManagerType existing = getManager(someKey);
        if (existing != null) {
            if (existing.hasRequests()) {
                existing.consumeRequest();
            } else {
                existing.acquire();
            }
            return existing;
        }

        // A new manager starts with refCount 1 from UsageTracker and is stored under the key's id.
        final ManagerType fresh = createManager(someKey);

        final Long folderId = someKey.getId();
        managers.put(folderId, fresh);
        return fresh;
    }

    /**
     * Drops all managers regardless of their counts.
     */
    public void clearManagers() {
        managers.clear();
    }

    /**
     * Requests a manager if present.
     */
    public void requestManager(ValueType someKey) {
        ManagerType existing = getManager(someKey);
        if (existing != null) {
            existing.addRequest();
        }
    }

    /**
     * Releases a manager. This keeps the manager until its counter reaches 0.
     *
     * @return The manager, if any
     */
    public ManagerType releaseManager(ValueType someKey) {
        return releaseByKey(someKey.getId());
    }

    /**
     * Returns the manager even after removing it, or null if none is stored under the id.
     */
    protected ManagerType releaseByKey(Long folderId) {
        final ManagerType manager = findManager(folderId);
        if (manager == null)
            return null;

        manager.release();
        if (!manager.isInUse()) {
            managers.remove(folderId);
        }
        return manager;
    }
}
