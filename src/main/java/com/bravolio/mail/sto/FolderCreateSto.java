/*
 * Holds the parent folder id and name for a new folder. Lombok's all-arguments constructor takes
 * them in field order, parentFolderId then name.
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
public class FolderCreateSto {
    String parentFolderId;
    String name;
}
