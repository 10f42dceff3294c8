package com.bravolio.mail.action;

/**
 * The virtual lists a moved or deleted conversation also shows in; an index entry keeps the items
 * it took out of each of them, keyed by kind, so that an undo can put them back.
 */
public final class VirtualItems {

    /** One virtual list. */
    public enum Kind {
        UNREAD,
        FLAGGED,
        ATTACHMENTS,
        SEARCH
    }

    private VirtualItems() {
    }
}
