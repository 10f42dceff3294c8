/*
 * Holds a folder id and an id, with Lombok supplying the accessors the mapper calls. folderId
 * travels under the key "folder_id".
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@Data
public class SendRto {
    String id;
    @JsonField(name = "folder_id")
    String folderId;
}
