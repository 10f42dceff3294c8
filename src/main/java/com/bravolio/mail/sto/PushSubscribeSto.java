/*
 * Holds a transport name, a token and a list of topics in package-private fields, picked up by the
 * NONPRIVATE_FIELDS policy for JSON mapping. The accessors shown are the ones the mapper calls;
 * Lombok supplies the rest.
 */
package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PushSubscribeSto {
    String transport;
    String token;
    List<String> topics;

    public String getToken() {
        return token;
    }

    public List<String> getTopics() {
        return topics;
    }

    public String getTransport() {
        return transport;
    }

    public void setToken(String token) {

        this.token = token;
    }

    public void setTopics(List<String> topics) {

        // Stores the given list reference, so edits the caller makes afterwards are visible here.
        this.topics = topics;
    }

    public void setTransport(String transport) {

        this.transport = transport;
    }
}
