/*
 * Holds a session string, a list of capabilities and nested login properties; Lombok adds the
 * accessors, and the field names are the JSON keys.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bravolio.mail.model.Capability;

import java.util.List;

import lombok.Data;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@Data
public class LoginRto {
    LoginPropertiesRto properties;
    List<Capability> capabilities;
    String session;
}
