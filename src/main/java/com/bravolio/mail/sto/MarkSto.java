/*
 * Holds a folder id and a list of mail ids in package-private fields, which the NONPRIVATE_FIELDS
 * policy exposes to the generated mapper.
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
public class MarkSto {
    String folderId;
    List<String> mailIds;

    public String getFolderId() {
        return folderId;
    }

    public List<String> getMailIds() {
        return mailIds;
    }

    public void setFolderId(String folderId) {

        this.folderId = folderId;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through this object.
     */
    public void setMailIds(List<String> mailIds) {

        this.mailIds = mailIds;
    }
}
