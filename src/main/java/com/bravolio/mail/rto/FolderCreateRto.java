/*
 * Carries a folder id and name; @Data supplies the accessors its JSON mapper calls.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;

@Data
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class FolderCreateRto {
    String folderId;
    String name;
}
