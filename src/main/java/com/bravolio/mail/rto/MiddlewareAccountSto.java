/*
 * Holds one account's settings as plain fields: identity and credentials, a mail_ group and a
 * transport_ group. Lombok generates accessors, constructors and a builder. LoganSquare maps the
 * fields to JSON keys through the mapper class beside this one.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder(setterPrefix = "with")
public class MiddlewareAccountSto {

    String id;

    String name;

    String login;

    String password;

    @JsonField(name = "personal")
    String personalName;

    @JsonField(name = "primary_address")
    String primaryAddress;

    @JsonField(name = "mail_server")
    String mailServer;

    /**
     * A wrapper type rather than int, so an absent port stays null and is skipped on write instead
     * of becoming 0.
     */
    @JsonField(name = "mail_port")
    Integer mailPort;

    @JsonField(name = "mail_protocol")
    String mailProtocol;

    @JsonField(name = "mail_secure")
    Boolean mailSecure;

    @JsonField(name = "mail_starttls")
    Boolean mailStartTls;

    @JsonField(name = "mail_oauth")
    String mailOAuth;

    @JsonField(name = "transport_server")
    String transportServer;

    @JsonField(name = "transport_port")
    Integer transportPort;

    @JsonField(name = "transport_protocol")
    String transportProtocol;

    @JsonField(name = "transport_secure")
    Boolean transportSecure;

    @JsonField(name = "transport_starttls")
    Boolean transportStartTls;

    @JsonField(name = "transport_auth")
    String transportAuth;

    @JsonField(name = "transport_login")
    String transportLogin;

    @JsonField(name = "transport_password")
    String transportPassword;

    @JsonField(name = "transport_oauth")
    String transportOAuth;

    @JsonField(name = "spam_handler")
    String spamHandler;

}
