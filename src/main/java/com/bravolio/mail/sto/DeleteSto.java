package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Parameter Object to be used for deleting or force delete mails with Logansquare
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class DeleteSto {
    String folderId;
    List<String> mailIds;
    /**
     * This is a primitive, so a missing purge field parses as false and is always written.
     */
    boolean purge;
}
