/*
 * Describes moving mails, listed in mailIds, from folderId to targetFolderId, as three
 * package-private fields that the NONPRIVATE_FIELDS policy exposes for JSON mapping. The explicit
 * accessors are the ones the mapper calls; Lombok adds equals, hashCode, toString and both
 * constructors.
 */
package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@Data
@NoArgsConstructor
@AllArgsConstructor
public class MoveSto {
    String folderId;
    /**
     * May be null after parsing, when the JSON value was missing or was not an array.
     */
    List<String> mailIds;
    String targetFolderId;

    public String getFolderId() {
        return folderId;
    }

    public List<String> getMailIds() {
        return mailIds;
    }

    public void setFolderId(String folderId) {

        this.folderId = folderId;
    }

    public void setMailIds(List<String> mailIds) {

        this.mailIds = mailIds;
    }

    public String getTargetFolderId() {
        return targetFolderId;
    }

    public void setTargetFolderId(String targetFolderId) {

        this.targetFolderId = targetFolderId;
    }
}
