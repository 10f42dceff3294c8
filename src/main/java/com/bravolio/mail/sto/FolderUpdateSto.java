/*
 * Holds a folder id plus its new parent and new name. Lombok's all-arguments constructor takes
 * them in field order: folderId, newParentFolderId, newName.
 */
package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class FolderUpdateSto {
    String folderId;
    String newParentFolderId;
    String newName;
}
