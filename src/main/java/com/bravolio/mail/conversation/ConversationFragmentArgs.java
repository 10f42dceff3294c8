/*
 * Carries the three required arguments of a ConversationFragment in a Bundle: build() attaches
 * them to a new fragment, and bindArguments reads them back into the fragment's fields, failing
 * with IllegalStateException when the bundle or any key is missing.
 */
package com.bravolio.mail.conversation;

import android.os.Bundle;

public final class ConversationFragmentArgs {
  private final  Bundle arguments = new Bundle();

    public ConversationFragmentArgs(long conversationId, long folderId, int folderType) {
    this.arguments.putLong("conversationId", conversationId);
    this.arguments.putLong("folderId", folderId);
    this.arguments.putInt("folderType", folderType);
  }

  public   ConversationFragment build() {
    ConversationFragment fragment = new ConversationFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  /**
   * Checks keys in the order conversationId, folderType, folderId, so the first missing key is the
   * one named in the exception, and any field read before it stays assigned.
   */
  public static final void bindArguments(ConversationFragment fragment) {
    Bundle bundle = fragment.getArguments();
    if (bundle == null) {
      throw new java.lang.IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!bundle.containsKey("conversationId")) {
      throw new java.lang.IllegalStateException("required argument conversationId is not set");
    }
    // The conversationId argument is stored in the fragment's envelopeId field.
    fragment.envelopeId = bundle.getLong("conversationId");
    if (!bundle.containsKey("folderType")) {
      throw new java.lang.IllegalStateException("required argument folderType is not set");
    }
    fragment.folderType = bundle.getInt("folderType");
    if (!bundle.containsKey("folderId")) {
      throw new java.lang.IllegalStateException("required argument folderId is not set");
    }
    fragment.folderId = bundle.getLong("folderId");
  }
}
