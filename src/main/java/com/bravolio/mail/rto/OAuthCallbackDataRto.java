/*
 * Holds the callback id; Lombok supplies the getter and setter that the mapper calls.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@Data
public class OAuthCallbackDataRto {

    String id;

}
