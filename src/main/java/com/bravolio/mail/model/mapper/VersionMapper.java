/*
 * Builds a Version from a VersionRto by copying its version and middleware version through the
 * builder.
 */
package com.bravolio.mail.model.mapper;

import com.bravolio.mail.model.Version;
import com.bravolio.mail.rto.VersionRto;

public class VersionMapper {
    public static Version toVersion(VersionRto rto) {
        Version.VersionBuilder builder = Version.builder();
        builder.version(rto.getVersion());
        builder.middlewareVersion(rto.getMiddlewareVersion());
        return builder.build();
    }
}
