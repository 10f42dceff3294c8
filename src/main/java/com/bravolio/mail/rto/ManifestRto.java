package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Getter;

/**
 * Represents endpoint's version and other supported features.
 */
@Getter
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class ManifestRto {
    String version;
    boolean allowOnlyUsernameForLogin;
}
