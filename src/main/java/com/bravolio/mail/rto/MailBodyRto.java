/*
 * Holds a mail body's JSON-mapped state: LoganSquare maps its non-private fields, and Lombok's
 * @Data supplies the accessors the mapper calls, except getTeaser, which is written out here so it
 * never returns null.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import lombok.Data;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@Data
public class MailBodyRto {
    String priority;
    String body;
    String teaser;
    String bodyType;
    String contentType;
    boolean realAttachment;
    List<MailAttachmentRto> attachments;
    String messageId;
    List<MailContactRto> replyTo;

    // A missing teaser reads as an empty string
    public String getTeaser() {
        String teaser = this.teaser;
        return teaser == null ? "" : teaser;
    }
}
