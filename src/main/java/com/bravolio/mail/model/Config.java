/*
 * Holds settings read from JSON: deletion and draft flags, upload size limits, capabilities,
 * string properties and a namespace, with getters that turn the stored limits into effective ones.
 */
package com.bravolio.mail.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.common.collect.Iterables;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Builder
@Data
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class Config {
    public static final Config DEFAULT = new Config();
    @Builder.Default boolean purgeOnDeletion = false;
    @Builder.Default long maxUploadSize = Long.MAX_VALUE;
    @Builder.Default long maxUploadAttachmentSize = Long.MAX_VALUE;
    @Builder.Default boolean deleteDraftOnTransport = false;
    List<Capability> capabilities;
    Map<String, String> properties;
    String namespace;

    // -1 means unlimited; Long.MAX_VALUE falls back to the general upload limit
    public long getEffectiveMaxUploadAttachmentSize() {
        // With maxUploadSize 100, an attachment limit of 10 gives 10, Long.MAX_VALUE gives 100,
        // and -1 gives Long.MAX_VALUE despite the general limit.
        if (maxUploadAttachmentSize == -1) {
            return Long.MAX_VALUE;
        }
        else if (maxUploadAttachmentSize == Long.MAX_VALUE) {
            return getMaxUploadSize();
        } else {
            return maxUploadAttachmentSize;
        }
    }

    /**
     * Replaces the Lombok getter, so the mapper's serialize and
     * getEffectiveMaxUploadAttachmentSize both see -1 as Long.MAX_VALUE.
     */
    public long getMaxUploadSize() {
        if (maxUploadSize == -1) {
            return Long.MAX_VALUE;
        } else {
            return maxUploadSize;
        }
    }

    public String getDefaultFolder() {
        // Only the exact string "INBOX/" selects the inbox subfolder; "INBOX" without the slash
        // gives "default0".
        if (namespace != null && namespace.equals("INBOX/")) {
            return "default0/" + "INBOX";
        } else {
            return "default0";
        }
    }

    // true if a capability with the given id is listed
    public boolean hasCapability(String capability) {
        // Null list entries are skipped, and a null argument matches a capability whose id is
        // null.
        return capabilities != null && Iterables.tryFind(capabilities, c -> c != null && Objects.equals(c.id, capability)).isPresent();
    }

}
