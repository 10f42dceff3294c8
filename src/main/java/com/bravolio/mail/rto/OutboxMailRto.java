/*
 * Fields of an outbox mail; created is a primitive long and reads 0 when unset.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@Data
public class OutboxMailRto {

    String to;
    String subject;
    String body;
    long created;

}
