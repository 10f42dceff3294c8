/*
 * Carries inbox, trash, drafts, spam, sent and archive ids plus a user id as strings, with
 * Lombok-made accessors.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@Data
public class StandardFoldersRto {
    String inboxId;
    String trashId;
    String draftsId;
    String spamId;
    String sentId;
    String userId;
    String archiveId;
}
