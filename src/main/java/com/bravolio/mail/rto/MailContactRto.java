/*
 * Holds a contact's name and address, mapped to JSON through its non-private fields with Lombok
 * accessors.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@Data
public class MailContactRto {
    String name;
    String address;
}
