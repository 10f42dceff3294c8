/*
 * Copies the server configuration flags, upload limits, capabilities, properties and namespace
 * from the remote record into the app's Config model, one field at a time.
 */
package com.bravolio.mail.model.mapper;

import com.bravolio.mail.model.Config;
import com.bravolio.mail.rto.ConfigRto;

public class ConfigMapper {

    public static Config toConfig(ConfigRto rto) {
        Config.ConfigBuilder config = Config.builder();
        config.purgeOnDeletion(rto.isPurgeOnDeletion());
        config.maxUploadSize(rto.getMaxUploadSize());
        config.maxUploadAttachmentSize(rto.getMaxUploadAttachmentSize());
        config.deleteDraftOnTransport(rto.isDeleteDraftOnTransport());
        config.capabilities(rto.getCapabilities());
        config.properties(rto.getProperties());
        config.namespace(rto.getNamespace());
        return config.build();
    }

}
