/*
 * Holds one folder's data; Lombok adds the accessors, and each non-private field maps to the JSON
 * key of the same name.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@Data
public class FolderRto {
    String id;
    String parentId;
    String name;
    String next;
    long total;
    long unread;
    String validity;
}
