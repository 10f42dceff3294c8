/*
 * Packs the compose screen's seven launch values into a Bundle and reads them back onto a
 * ComposeFragment. A caller builds with the constructor and takes newFragment; the fragment later
 * calls injectArguments to fill its fields. Every key must be present, or injection stops with
 * IllegalStateException.
 */
package com.bravolio.mail.compose;

import android.os.Bundle;

public final class ComposeFragmentBuilder {
    /**
     * Filled once in the constructor and passed to the fragment by newFragment.
     */
    private final Bundle arguments = new Bundle();

    public ComposeFragmentBuilder(long conversationId, long folderId, long mailId, String recipient, String remoteFolderId, String remoteMailId, Integer type) {
        arguments.putLong("conversationId", conversationId);
        arguments.putLong("folderId", folderId);
        arguments.putLong("mailId", mailId);
        arguments.putString("recipient", recipient);
        arguments.putString("remoteFolderId", remoteFolderId);
        arguments.putString("remoteMailId", remoteMailId);
        // type is an Integer unboxed by putInt, so passing null throws NullPointerException here.
        arguments.putInt("type", type);
    }

    /**
     * Keys are checked in a fixed order, and each field is assigned right after its key passes, so
     * a missing key throws after the earlier fields are already set. The key-to-field pairing does
     * not follow the names: conversationId fills sourceFolderId, folderId fills sourceMailId,
     * recipient fills accountId and mailId fills sentMailId.
     */
    public static final void injectArguments(ComposeFragment fragment) {
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        } else if (!bundle.containsKey("remoteFolderId")) {
            throw new IllegalStateException("required argument remoteFolderId is not set");
        } else {
            fragment.baseFolderId = bundle.getString("remoteFolderId");
            if (!bundle.containsKey("conversationId")) {
                throw new IllegalStateException("required argument conversationId is not set");
            } else {
                fragment.sourceFolderId = bundle.getLong("conversationId");
                if (!bundle.containsKey("recipient")) {
                    throw new IllegalStateException("required argument recipient is not set");
                } else {
                    fragment.accountId = bundle.getString("recipient");
                    if (!bundle.containsKey("mailId")) {
                        throw new IllegalStateException("required argument mailId is not set");
                    } else {
                        fragment.sentMailId = bundle.getLong("mailId");
                        if (!bundle.containsKey("remoteMailId")) {
                            throw new IllegalStateException("required argument remoteMailId is not set");
                        } else {
                            fragment.baseMailId = bundle.getString("remoteMailId");
                            if (!bundle.containsKey("type")) {
                                throw new IllegalStateException("required argument type is not set");
                            } else {
                                fragment.composeType = bundle.getInt("type");
                                if (!bundle.containsKey("folderId")) {
                                    throw new IllegalStateException("required argument folderId is not set");
                                } else {
                                    fragment.sourceMailId = bundle.getLong("folderId");
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public ComposeFragment newFragment() {
        ComposeFragment fragment = new ComposeFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
