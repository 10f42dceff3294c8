/*
 * Holds a folder id, a threaded flag and a lastReceivedDate long in package-private fields that
 * the NONPRIVATE_FIELDS policy maps to JSON. The explicit getters and setters match the mapper's
 * calls, and Lombok generates the rest.
 */
package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@Data
@NoArgsConstructor
@AllArgsConstructor
public class NewStubsSto {
    String folderId;
    @Getter
    boolean threaded = true;
    long lastReceivedDate;

    public String getFolderId() {
        return folderId;
    }

    public long getLastReceivedDate() {
        return lastReceivedDate;
    }

    public void setFolderId(String folderId) {

        this.folderId = folderId;
    }
    public void setThreaded(boolean threaded) {
        this.threaded = threaded;
    }

    public void setLastReceivedDate(long lastReceivedDate) {

        this.lastReceivedDate = lastReceivedDate;
    }
}
