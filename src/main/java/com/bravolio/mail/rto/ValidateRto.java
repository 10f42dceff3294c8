/*
 * Wraps one data string. isValid is true only for exactly "true", so null or "TRUE" give false.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Objects;

import lombok.Data;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@Data
public class ValidateRto {

    String data;

    public boolean isValid() {
        return Objects.equals(this.data, "true");
    }


}
