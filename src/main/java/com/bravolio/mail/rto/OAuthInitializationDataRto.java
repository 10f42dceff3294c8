/*
 * Carries the four strings of an OAuth initialization payload; any of them may be null and is then
 * left out.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@Data
public class OAuthInitializationDataRto {

    String authUrl;
    String type;
    String token;
    String uuid;

}
