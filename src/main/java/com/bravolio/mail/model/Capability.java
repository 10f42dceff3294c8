/*
 * Holds a capability's id and string attributes; Lombok @Data supplies accessors, equals, hashCode
 * and toString.
 */
package com.bravolio.mail.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Map;

import lombok.Data;

@Data
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class Capability {
    String id;
    Map<String, String> attributes;
}
