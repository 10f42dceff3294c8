/*
 * Holds one mailbox's login, identity and incoming and outgoing server settings; Lombok supplies
 * getters, setters, toString and equals over all fields, and the JSON mapper reads and writes it
 * through those accessors.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Represents a mailbox data.
 */
@Getter
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@lombok.Setter
@ToString
@EqualsAndHashCode
public class MiddlewareAccountDataRto {
    String id;
    @JsonField(name = "name")
    String name;
    String login;
    String password;
    /**
     * Stored under the JSON key "personal" rather than the field name.
     */
    @JsonField(name = "personal")
    String personalName;
    @JsonField(name = "mail_server")
    String mailServer;
    @JsonField(name = "mail_port")
    int mailPort;
    @JsonField(name = "mail_protocol")
    String mailProtocol;
    @JsonField(name = "mail_secure")
    boolean mailSecure;
    @JsonField(name = "mail_starttls")
    boolean mailStartTls;
    @JsonField(name = "mail_oauth")
    String mailOAuth;
    @JsonField(name = "transport_server")
    String transportServer;
    @JsonField(name = "transport_port")
    int transportPort;
    @JsonField(name = "transport_protocol")
    String transportProtocol;
    @JsonField(name = "transport_secure")
    boolean transportSecure;
    @JsonField(name = "transport_starttls")
    boolean transportStartTls;
    @JsonField(name = "transport_auth")
    String transportAuth;
    @JsonField(name = "transport_login")
    String transportLogin;
    @JsonField(name = "transport_password")
    String transportPassword;
    @JsonField(name = "transport_oauth")
    String transportOAuth;
}
