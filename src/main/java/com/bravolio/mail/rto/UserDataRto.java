/*
 * Holds first, last and display names plus an image value and its type, all as strings.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@Data
public class UserDataRto {
    String firstName;
    String lastName;
    String displayName;
    String image;
    String imageType;
}
