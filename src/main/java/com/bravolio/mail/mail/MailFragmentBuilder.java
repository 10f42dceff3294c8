/*
 * Packs a mail screen's seven arguments into a Bundle for a new MailFragment and later unpacks
 * them onto the fragment's fields. build hands this builder's Bundle to the fragment;
 * injectArguments runs on that fragment afterwards and reads every key back.
 */
package com.bravolio.mail.mail;

import android.os.Bundle;

public final class MailFragmentBuilder {
    private final Bundle arguments = new Bundle();

    public MailFragmentBuilder(long conversationId, long folderId, long mailId, Long received, String remoteFolderId, String remoteMailId, String subject) {
        this.arguments.putLong("conversationId", conversationId);
        this.arguments.putLong("folderId", folderId);
        this.arguments.putLong("mailId", mailId);
        // received is a boxed Long passed to putLong, so a null value throws NullPointerException
        // here.
        this.arguments.putLong("received", received);
        this.arguments.putString("remoteFolderId", remoteFolderId);
        this.arguments.putString("remoteMailId", remoteMailId);
        this.arguments.putString("subject", subject);
    }

    public static final void injectArguments(MailFragment fragment) {
        Bundle bundle = fragment.getArguments();
        // Each key is checked in turn, so the first absent key in this order is the one named in
        // the exception.
        if (bundle == null)
            throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        if (!bundle.containsKey("remoteFolderId"))
            throw new IllegalStateException("required argument remoteFolderId is not set");
        // Keys land in fields with other names: conversationId 5 and received 100 give envelopeId
        // 5 and conversationId 100; likewise remoteFolderId goes to senderAddress, subject to
        // ownerId and remoteMailId to recipientName.
        fragment.senderAddress = bundle.getString("remoteFolderId");
        if (!bundle.containsKey("conversationId"))
            throw new IllegalStateException("required argument conversationId is not set");
        fragment.envelopeId = bundle.getLong("conversationId");
        if (!bundle.containsKey("subject"))
            throw new IllegalStateException("required argument subject is not set");
        fragment.ownerId = bundle.getString("subject");
        if (!bundle.containsKey("mailId"))
            throw new IllegalStateException("required argument mailId is not set");
        fragment.mailId = bundle.getLong("mailId");
        if (!bundle.containsKey("received"))
            throw new IllegalStateException("required argument received is not set");
        fragment.conversationId = bundle.getLong("received");
        if (!bundle.containsKey("remoteMailId"))
            throw new IllegalStateException("required argument remoteMailId is not set");
        fragment.recipientName = bundle.getString("remoteMailId");
        if (!bundle.containsKey("folderId"))
            throw new IllegalStateException("required argument folderId is not set");
        fragment.folderId = bundle.getLong("folderId");
    }

    public MailFragment build() {
        MailFragment result = new MailFragment();
        result.setArguments(this.arguments);
        return result;
    }
}
