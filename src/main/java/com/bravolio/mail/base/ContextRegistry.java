/*
 * StateDispatcher subclass that records every constructed instance in a static list reachable
 * through getInstances. releaseAll clears each context and its listeners.
 */
package com.bravolio.mail.base;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import app.state.StateDispatcher;
import app.state.executor.StorageBackend;

import java.util.ArrayList;
import java.util.List;

public class ContextRegistry<ContextId> extends StateDispatcher<ContextId> {

    /**
     * Instances are only ever added to this list, never removed, so each registry stays referenced
     * for the life of the process.
     */
    private static List<ContextRegistry> instances = new ArrayList<>();

    public ContextRegistry(StorageBackend storageBackend) {
        super(storageBackend);
        instances.add(this);
    }

    public static List<ContextRegistry> getInstances() {
        return instances;
    }

    public void releaseAll() {
        // For each entry, resetContext runs on its key before each listener from listeners and
        // pendingListeners is passed to removeListener.
        for (StateDispatcher<ContextId>.ContextState entry : getContexts()) {
            resetContext(entry.contextId);
            // The listeners are copied into a new list before the loop, so removeListener can
            // change entry's lists without disturbing the iteration.
            for (Object listener : Lists.newArrayList(Iterables.concat(entry.listeners, entry.pendingListeners))) {
                removeListener((StateDispatcher.Listener) listener);
            }
        }
    }
}
