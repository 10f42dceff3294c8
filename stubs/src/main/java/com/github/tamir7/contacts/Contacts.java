/*
 * Stand-in for com.github.tamir7.contacts (JitPack only, not served by Maven Central): the entry
 * point of a small working contacts query library, with only the members the app calls.
 */
package com.github.tamir7.contacts;

import android.content.Context;

public final class Contacts {
    private static Context context;

    private Contacts() {
    }

    /** Keeps the application context for later queries. */
    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** A new query over the device contacts; initialize must have been called first. */
    public static Query getQuery() {
        if (context == null) {
            throw new IllegalStateException("Contacts library not initialized");
        }
        return new Query(context);
    }
}
