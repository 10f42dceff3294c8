package com.bravolio.mail.base;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import app.state.b_2;
import app.state.executor.StorageBackend;

import java.util.ArrayList;
import java.util.List;

public class ContextRegistry<ContextId> extends b_2<ContextId> {

    /**
     * Every instance is added on construction and never removed here. getInstances hands out this
     * same list, not a copy.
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
        // For each entry, J runs on its key before each listener from g and f_4 is passed to H.
        for (b_2<ContextId>.c_2 entry : r()) {
            J(entry.a);
            for (Object listener : Lists.i(Iterables.d(entry.g, entry.f_4))) {
                H((b_2.d_2) listener);
            }
        }
    }
}
