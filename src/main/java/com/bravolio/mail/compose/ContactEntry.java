package com.bravolio.mail.compose;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * ContactEntry is a wrapper object. It represents contacts from various sources and is used to
 * present contacts as recipients.
 */
public class ContactEntry {

  ContactSource type;                         // determine what kind of entry we deal with (w.r.t., entry source)
  String         displayName;                 // name of sender/recipient/identity
  String         address;                     // email address

  List<MatchRange> nameMatches = new ArrayList<>();
  List<MatchRange> addressMatches = new ArrayList<>();
  boolean          favorite;

  public ContactEntry() {}

  public void setId(Long revision) {
  }

  // order: entries with names first, then non-phone entries before phone entries, then by address
  public static final Comparator<ContactEntry> NAME_ORDER = new Comparator<ContactEntry>() {

    @Override
    public int compare(ContactEntry first, ContactEntry second) {

      ContactSource type1 = first.getType();
      ContactSource type2 = second.getType();
      String name1 = first.getDisplayName();
      String address1 = first.getAddress();
      String name2 = second.getDisplayName();
      String address2 = second.getAddress();
      // A name that is empty or equal to the address counts as no name; names and addresses must
      // be non-null here.
      boolean hasName1 = !name1.equals(address1) && !name1.equals("");
      boolean hasName2 = !name2.equals(address2) && !name2.equals("");
      boolean isPhoneContact1 = (type1 == ContactSource.CONTACTS_PHONE);
      boolean isPhoneContact2 = (type2 == ContactSource.CONTACTS_PHONE);
      int result;

      // sort by whether the names are present. Keep names before no-names.
      if (hasName1 && hasName2) {
        // compare names first, addresses second
        result = name1.compareTo(name2);
        // Equal names fall back to addresses, e.g. "Ann" <b@x> sorts after "Ann" <a@x>.
        if (result != 0) {
          return result;
        }

        return address1.compareTo(address2);
      } else if (!hasName1 && hasName2) {
        return 1;
      } else if (hasName1 && !hasName2) {
        return -1;
      }
      // otherwise phone contacts go last, then sort by the addresses
      if (isPhoneContact1 && !isPhoneContact2) {
        return 1;
      } else if (!isPhoneContact1 && isPhoneContact2) {
        return -1;
      } else {
        return address1.compareTo(address2);
      }
    }
  };

  /**
   * Adds every occurrence of each pattern in the lowercased target as a MatchRange; hits may
   * overlap, so "aa" in "aaa" gives 0..2 and 1..3. An empty pattern stops the scan for it and all
   * later patterns.
   */
  public void findMatches(List<String> patterns, String target, List<MatchRange> matches) {

    int match = -1;

    for (String pattern : patterns) {
      if (pattern.length() == 0) {
        break;
      }

      if (matches == null) {
        matches = new ArrayList<>();
      }
      // Only the target is lowercased, so patterns must already be lowercase to match
      // case-insensitively.
      target = target.toLowerCase();
      do {
        match = target.indexOf(pattern, match + 1);
        if (match != -1) {
          matches.add(new MatchRange(match, match + pattern.length()));
        }
      } while (match != -1);
    }
  }

  public ContactSource getType() {
    return type;
  }

  public String getAddress() {
    return address;
  }

  public List<MatchRange> getAddressMatches() {
    return addressMatches;
  }

  public String getDisplayName() {
    return displayName;
  }

  public List<MatchRange> getNameMatches() {
    return nameMatches;
  }

  public boolean isFavorite() {
    return favorite;
  }

  public void setType(ContactSource type) {
    this.type = type;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public void setFavorite(boolean favorite) {
    this.favorite = favorite;
  }

  @Override
  public String toString() {
    // An empty display name falls back to the address.
    if (displayName.isEmpty()) {
      return address;
    }
    return displayName;
  }

  /**
   * Start index is inclusive, end index exclusive.
   */
  static class MatchRange {

    final int start;
    final int end;

    public MatchRange(int start, int end) {
      this.start = start;
      this.end = end;
    }
  }
}
