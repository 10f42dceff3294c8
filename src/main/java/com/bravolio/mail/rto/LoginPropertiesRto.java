/*
 * Holds a user id and a context id; Lombok adds the accessors.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@Data
public class LoginPropertiesRto {
    String userId;
    String contextId;
}
