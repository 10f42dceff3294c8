package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import lombok.Data;

/**
 *
 * A form of a "DTO" object for a mail envelope. It is this DTO class which gets JSON-ised
 *
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@Data
public class MailEnvelopeRto {
    String id;

    /**
     * Reads go through getFlags, so callers never see null here.
     */
    FlagsRto flags;

    /**
     * Color, the dates and the booleans are primitives, so missing JSON values leave 0 or false
     * rather than null.
     */
    int color;

    List<MailContactRto> from;

    List<MailContactRto> to;

    List<MailContactRto> cc;

    List<MailContactRto> bcc;

    String subject;

    long receivedDate;

    long sentDate;

    String teaser;

    boolean realAttachment;

    boolean hasAttachment;

    // Missing flags fall back to the shared default instance
    public FlagsRto getFlags() {
        FlagsRto flags = this.flags;
        return flags == null ? FlagsRto.defaults : flags;
    }
}
