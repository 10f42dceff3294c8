/*
 * Carries the host, port, protocol and security setting for receiving mail, and the host, port and
 * security setting for sending it. Each field is bound to an explicit snake_case JSON key.
 */
package com.bravolio.mail.account;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;
import lombok.NoArgsConstructor;

@JsonObject
@Data
@NoArgsConstructor
public class AccountProviderPreset {
  @JsonField(name = "incoming_security")
  String incomingSecurity;
  @JsonField(name = "incoming_server")
  String incomingServer;
  @JsonField(name = "incoming_protocol")
  String incomingProtocol;
  /**
   * Ports are ints, so an unset port reads as 0 rather than null.
   */
  @JsonField(name = "incoming_port")
  int incomingPort;

 @JsonField(name = "outgoing_security")
  String outgoingSecurity;
  @JsonField(name = "outgoing_server")
  String outgoingServer;
  @JsonField(name = "outgoing_port")
  int outgoingPort;
}
