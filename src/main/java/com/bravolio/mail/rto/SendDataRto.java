/*
 * Wraps one SendRto; the JsonField name maps the field sendRto to the JSON key "data".
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@Data
public class SendDataRto {

    @JsonField(name = "data")
    SendRto sendRto;

}
