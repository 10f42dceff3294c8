/*
 * Packs seven compose arguments into a Bundle for a new NoDraftsComposeFragment, and reads them
 * back into the fragment's fields through injectArguments. Every key the constructor writes is
 * required when reading. A fragment set up without this builder therefore fails fast with
 * IllegalStateException.
 */
package com.bravolio.mail.compose;

import android.os.Bundle;

public final class NoDraftsComposeFragmentBuilder {
  private final Bundle arguments = new Bundle();

  public NoDraftsComposeFragmentBuilder(long conversationId, long folderId, long mailId, String recipient, String remoteFolderId,
      String remoteMailId, Integer type) {
    arguments.putLong("conversationId", conversationId);
    arguments.putLong("folderId", folderId);
    arguments.putLong("mailId", mailId);
    arguments.putString("recipient", recipient);
    arguments.putString("remoteFolderId", remoteFolderId);
    arguments.putString("remoteMailId", remoteMailId);
    // The type is unboxed for putInt, so a null type throws NullPointerException here.
    arguments.putInt("type", type);
  }

  public static final void injectArguments(NoDraftsComposeFragment fragment) {
    Bundle args = fragment.getArguments();
    // The checks run key by key and stop at the first missing key. Fields assigned before that
    // point keep their new values.
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("remoteFolderId")) {
      throw new IllegalStateException("required argument remoteFolderId is not set");
    }
    // Keys land in differently named fields: "conversationId" goes to sourceFolderId, "recipient"
    // to accountId, "mailId" to sentMailId and "folderId" to sourceMailId.
    fragment.baseFolderId = args.getString("remoteFolderId");
    if (!args.containsKey("conversationId")) {
      throw new IllegalStateException("required argument conversationId is not set");
    }
    fragment.sourceFolderId = args.getLong("conversationId");
    if (!args.containsKey("recipient")) {
      throw new IllegalStateException("required argument recipient is not set");
    }
    // containsKey only proves that the key exists, so a null recipient stored by the constructor
    // passes the check and sets a null field.
    fragment.accountId = args.getString("recipient");
    if (!args.containsKey("mailId")) {
      throw new IllegalStateException("required argument mailId is not set");
    }
    fragment.sentMailId = args.getLong("mailId");
    if (!args.containsKey("remoteMailId")) {
      throw new IllegalStateException("required argument remoteMailId is not set");
    }
    fragment.baseMailId = args.getString("remoteMailId");
    if (!args.containsKey("type")) {
      throw new IllegalStateException("required argument type is not set");
    }
    fragment.composeType = args.getInt("type");
    if (!args.containsKey("folderId")) {
      throw new IllegalStateException("required argument folderId is not set");
    }
    fragment.sourceMailId = args.getLong("folderId");
  }

  public NoDraftsComposeFragment build() {
    NoDraftsComposeFragment fragment = new NoDraftsComposeFragment();
    fragment.setArguments(arguments);
    return fragment;
  }
}
