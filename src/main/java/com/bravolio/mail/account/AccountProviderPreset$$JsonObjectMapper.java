/*
 * Maps AccountProviderPreset, the incoming and outgoing server settings, to and from a JSON object
 * with snake_case keys such as incoming_server and outgoing_port. parse reads the object field by
 * field through parseField. serialize writes both ports every time but writes each string only
 * when it is non-null.
 */
package com.bravolio.mail.account;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AccountProviderPreset$$JsonObjectMapper extends JsonMapper<AccountProviderPreset> {
  @Override
  public AccountProviderPreset parse(JsonParser jsonParser) throws IOException {
    AccountProviderPreset instance = new AccountProviderPreset();
    // A parser that has not started yet is moved onto its first token before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object values return null, so the AccountProvider mapper treats the preset as absent.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AccountProviderPreset instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("incoming_port".equals(fieldName)) {
      // getValueAsInt converts numeric text such as "993" to 993 and yields 0 for values it cannot
      // convert, including JSON null.
      instance.setIncomingPort(jsonParser.getValueAsInt());
    } else if ("incoming_protocol".equals(fieldName)) {
      instance.setIncomingProtocol(jsonParser.getValueAsString(null));
    } else if ("incoming_security".equals(fieldName)) {
      instance.setIncomingSecurity(jsonParser.getValueAsString(null));
    } else if ("incoming_server".equals(fieldName)) {
      instance.setIncomingServer(jsonParser.getValueAsString(null));
    } else if ("outgoing_port".equals(fieldName)) {
      // Uses the same int conversion as incoming_port, so a missing or unconvertible outgoing port
      // stays 0.
      instance.setOutgoingPort(jsonParser.getValueAsInt());
    } else if ("outgoing_security".equals(fieldName)) {
      instance.setOutgoingSecurity(jsonParser.getValueAsString(null));
    } else if ("outgoing_server".equals(fieldName)) {
      instance.setOutgoingServer(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(AccountProviderPreset object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Ports are primitives with no absent state, so they are always written. A preset parsed
    // without incoming_port is written back with "incoming_port": 0.
    jsonGenerator.writeNumberField("incoming_port", object.getIncomingPort());
    // String settings are written only when non-null, so an unset server or security value
    // disappears from the output instead of becoming JSON null.
    if (object.getIncomingProtocol() != null) {
      jsonGenerator.writeStringField("incoming_protocol", object.getIncomingProtocol());
    }
    if (object.getIncomingSecurity() != null) {
      jsonGenerator.writeStringField("incoming_security", object.getIncomingSecurity());
    }
    if (object.getIncomingServer() != null) {
      jsonGenerator.writeStringField("incoming_server", object.getIncomingServer());
    }
    jsonGenerator.writeNumberField("outgoing_port", object.getOutgoingPort());
    if (object.getOutgoingSecurity() != null) {
      jsonGenerator.writeStringField("outgoing_security", object.getOutgoingSecurity());
    }
    if (object.getOutgoingServer() != null) {
      jsonGenerator.writeStringField("outgoing_server", object.getOutgoingServer());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
