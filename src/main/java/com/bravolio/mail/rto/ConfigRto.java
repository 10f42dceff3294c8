/*
 * Holds the configuration mapped by the ConfigRto mapper: two flags, two size limits, a capability
 * list, string properties and a namespace. Lombok's @Data supplies the getters (isX for booleans)
 * and setters that the mapper calls.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bravolio.mail.model.Capability;

import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class ConfigRto {

    boolean purgeOnDeletion = defaultPurgeOnDeletion();

    long maxUploadSize = defaultMaxUploadSize();

    long maxUploadAttachmentSize = defaultMaxUploadAttachmentSize();

    boolean deleteDraftOnTransport = defaultDeleteDraftOnTransport();

    List<Capability> capabilities;

    Map<String, String> properties;

    String namespace;

    /**
     * These static helpers feed the field initialisers, so every new ConfigRto, including the one
     * parse starts from, begins with Long.MAX_VALUE limits and both flags false.
     */
    private static long defaultMaxUploadSize() {
        return Long.MAX_VALUE;
    }

    private static long defaultMaxUploadAttachmentSize() {
        return Long.MAX_VALUE;
    }

    private static boolean defaultPurgeOnDeletion() {
        return false;
    }

    private static boolean defaultDeleteDraftOnTransport() {
        return false;
    }
}
