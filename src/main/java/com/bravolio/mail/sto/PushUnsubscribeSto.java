/*
 * Holds a transport name and a token in package-private fields that the NONPRIVATE_FIELDS policy
 * maps to JSON. The getters and setters are the ones the mapper calls; Lombok @Data adds equals,
 * hashCode and toString.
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
public class PushUnsubscribeSto {
    String transport;
    String token;

    public String getToken() {
        return token;
    }

    public String getTransport() {
        return transport;
    }

    public void setToken(String token) {

        this.token = token;
    }

    public void setTransport(String transport) {

        this.transport = transport;
    }
}
