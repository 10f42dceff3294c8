/*
 * Holds one mail summary in package-private fields, so its JSON mapper can set them without
 * setters, and offers a builder that passes its values to the all-argument constructor.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * A mail stub that is serialized using LoganSquare.
 */
@Getter
@EqualsAndHashCode(exclude = "receivedDate")
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class MailStubRto {

    String id;
    FlagsRto flags;
    int color;
    /**
     * Excluded from equals and hashCode, so two stubs that differ only in received date compare
     * equal.
     */
    long receivedDate;

    public MailStubRto() {
    }

    public MailStubRto(String id, FlagsRto flags, int color, long receivedDate) {
        this.id = id;
        this.flags = flags;
        this.color = color;
        this.receivedDate = receivedDate;
    }

    public static MailStubRtoBuilder builder() {
        return new MailStubRtoBuilder();
    }

    public FlagsRto getFlags() {
        // A missing flags object is reported as FlagsRto.defaults, so readers and the mapper's
        // serialize see that value instead of null.
        return (flags == null) ? FlagsRto.defaults : flags;
    }

    public static class MailStubRtoBuilder {
        private String id;
        private FlagsRto flags;
        private int color;
        private long receivedDate;

        MailStubRtoBuilder() {
        }

        /**
         * Builder fields that were never set keep Java defaults: null, 0 and 0L.
         */
        public MailStubRto build() {
            return new MailStubRto(this.id, this.flags, this.color, this.receivedDate);
        }

        public MailStubRto.MailStubRtoBuilder id(final String id) {
            this.id = id;
            return this;
        }

        public MailStubRto.MailStubRtoBuilder receivedDate(final long receivedDate) {
            this.receivedDate = receivedDate;
            return this;
        }

        public String toString() {
            return "MailStubRto.MailStubRtoBuilder(id=" + this.id + ", flags=" + this.flags + ", color=" + this.color + ", receivedDate=" + this.receivedDate + ")";
        }
    }

}
