/*
 * Holds an error payload's code, error text and categories, with helpers that test code and
 * categories against fixed strings.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@Data
public class MiddlewareErrorRto {

    String code;

    String error;

    String categories;

    public boolean isMsg0042() {
        return "MSG-0042".equals(code);
    }

    public boolean hasCode() {
        return code != null;
    }

    /**
     * The match is exact and case-sensitive, and null categories give false.
     */
    public boolean isWarning() {
        return "WARNING".equals(categories);
    }

}
