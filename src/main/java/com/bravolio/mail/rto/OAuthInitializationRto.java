/*
 * Envelope whose single "data" key nests the initialization payload; Lombok adds the getters and
 * setters.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@Data
public class OAuthInitializationRto {

    OAuthInitializationDataRto data;

}
