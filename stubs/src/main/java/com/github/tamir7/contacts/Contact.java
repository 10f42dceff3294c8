/*
 * Stand-in for com.github.tamir7.contacts.Contact (JitPack only, not served by Maven Central):
 * one device contact as read by Query, with only the members the app calls.
 */
package com.github.tamir7.contacts;

import java.util.ArrayList;
import java.util.List;

public final class Contact {

    /** The contact columns a query can include or filter on. */
    public enum Field {
        ContactId,
        DisplayName,
        Email
    }

    private Long id;
    private String displayName;
    private final List<String> emails = new ArrayList<>();

    Contact(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public List<String> getEmails() {
        return emails;
    }
}
