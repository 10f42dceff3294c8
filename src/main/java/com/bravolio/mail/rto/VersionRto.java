/*
 * Holds two version strings, one for the version and one for middleware, with Lombok accessors.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@Data
public class VersionRto {
    String version;
    String middlewareVersion;
}
