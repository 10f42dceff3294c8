/*
 * Packs a contact's address, id and name into a Bundle, attaches it to a new ParticipantFragment,
 * and later copies the same three keys back into that fragment's fields. ParticipantFragment calls
 * injectArguments from onCreateView, so build must have set the arguments by then. The key strings
 * written in the constructor must match the ones read below.
 */
package com.bravolio.mail.participant;

import android.os.Bundle;

public final class ParticipantFragmentBuilder
{
  /**
   * Each fragment built by one builder gets this same Bundle object.
   */
  private final android.os.Bundle args = new android.os.Bundle();

  public ParticipantFragmentBuilder(java.lang.String contactAddress, long contactId, java.lang.String contactName)
  {
    args.putString("contactAddress", contactAddress);
    args.putLong("contactId", contactId);
    args.putString("contactName", contactName);
  }

  public ParticipantFragment build()
  {
    ParticipantFragment fragment = new ParticipantFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public static final void injectArguments(ParticipantFragment fragment)
  {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    {
      String key = "contactId";
      // containsKey tests only presence, so a null name or address stored by putString passes and
      // leaves the field null.
      if (!args.containsKey(key)) {
        throw new IllegalStateException("required argument " + key + " is not set");
      }
      fragment.contactId = args.getLong(key);
    }
    {
      String key = "contactName";
      if (!args.containsKey(key)) {
        throw new IllegalStateException("required argument " + key + " is not set");
      }
      fragment.contactName = args.getString(key);
    }
    {
      String key = "contactAddress";
      if (!args.containsKey(key)) {
        throw new IllegalStateException("required argument " + key + " is not set");
      }
      fragment.contactAddress = args.getString(key);
    }
  }
}
