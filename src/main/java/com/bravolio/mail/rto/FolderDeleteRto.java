/*
 * Carries one folder id; @Data supplies the getter and setter its JSON mapper uses.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;

@Data
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class FolderDeleteRto {
    String folderId;
}
