/*
 * Holds username, password and clientId as package-private strings; the NONPRIVATE_FIELDS policy
 * maps them, and Lombok @Data supplies the accessors not written here.
 */
package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@Data
@NoArgsConstructor
@AllArgsConstructor
public class LoginSto {
    String username;
    String password;
    String clientId;

    public String getClientId() {
        return clientId;
    }

}
