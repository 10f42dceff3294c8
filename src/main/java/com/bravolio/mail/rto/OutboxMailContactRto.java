/*
 * Holds a contact's address and numeric type; type stays 0 when the JSON lacks it.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@Data
public class OutboxMailContactRto {

    String address;
    int type;

}
