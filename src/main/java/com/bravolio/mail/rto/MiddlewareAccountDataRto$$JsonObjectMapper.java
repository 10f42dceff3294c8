/*
 * Maps an account's settings between MiddlewareAccountDataRto and a flat JSON object with
 * snake_case keys such as "mail_server" and "personal". parse loops over the keys of one object
 * and passes each value to parseField, which calls the matching setter; keys it does not know are
 * skipped. serialize writes the fields in a fixed order, writing every int and boolean and leaving
 * out any string that is null, which parse then leaves null as well.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MiddlewareAccountDataRto$$JsonObjectMapper extends JsonMapper<MiddlewareAccountDataRto> {
  @Override
  public MiddlewareAccountDataRto parse(JsonParser jsonParser) throws IOException {
    MiddlewareAccountDataRto instance = new MiddlewareAccountDataRto();
    // Advances a fresh parser onto its first token; when this mapper is called for a nested "data"
    // value, the parser already sits on the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as a JSON null, produces null, and skipChildren steps over an
    // array so the enclosing parse continues at the right place.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Without this skip, an object or array under an unknown key would be read as further keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MiddlewareAccountDataRto instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("name".equals(fieldName)) {
      // Values go through the Lombok setters rather than direct field writes;
      // getValueAsString(null) gives null for a JSON null or an object, and the text for a number.
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("login".equals(fieldName)) {
      instance.setLogin(jsonParser.getValueAsString(null));
    } else if ("mail_oauth".equals(fieldName)) {
      instance.setMailOAuth(jsonParser.getValueAsString(null));
    } else if ("mail_port".equals(fieldName)) {
      // A non-numeric port gives 0, the same value an absent key leaves, while a quoted "25" still
      // parses to 25.
      instance.setMailPort(jsonParser.getValueAsInt());
    } else if ("mail_protocol".equals(fieldName)) {
      instance.setMailProtocol(jsonParser.getValueAsString(null));
    } else if ("mail_secure".equals(fieldName)) {
      instance.setMailSecure(jsonParser.getValueAsBoolean());
    } else if ("mail_server".equals(fieldName)) {
      instance.setMailServer(jsonParser.getValueAsString(null));
    } else if ("mail_starttls".equals(fieldName)) {
      // Reads false for any string other than "true", such as "yes".
      instance.setMailStartTls(jsonParser.getValueAsBoolean());
    } else if ("password".equals(fieldName)) {
      instance.setPassword(jsonParser.getValueAsString(null));
    } else if ("personal".equals(fieldName)) {
      // The JSON key "personal" maps to the personalName field.
      instance.setPersonalName(jsonParser.getValueAsString(null));
    } else if ("transport_auth".equals(fieldName)) {
      instance.setTransportAuth(jsonParser.getValueAsString(null));
    } else if ("transport_login".equals(fieldName)) {
      instance.setTransportLogin(jsonParser.getValueAsString(null));
    } else if ("transport_oauth".equals(fieldName)) {
      instance.setTransportOAuth(jsonParser.getValueAsString(null));
    } else if ("transport_password".equals(fieldName)) {
      instance.setTransportPassword(jsonParser.getValueAsString(null));
    } else if ("transport_port".equals(fieldName)) {
      instance.setTransportPort(jsonParser.getValueAsInt());
    } else if ("transport_protocol".equals(fieldName)) {
      instance.setTransportProtocol(jsonParser.getValueAsString(null));
    } else if ("transport_secure".equals(fieldName)) {
      instance.setTransportSecure(jsonParser.getValueAsBoolean());
    } else if ("transport_server".equals(fieldName)) {
      instance.setTransportServer(jsonParser.getValueAsString(null));
    } else if ("transport_starttls".equals(fieldName)) {
      instance.setTransportStartTls(jsonParser.getValueAsBoolean());
    }
  }

  @Override
  public void serialize(MiddlewareAccountDataRto object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }

    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }

    if (object.getLogin() != null) {
      jsonGenerator.writeStringField("login", object.getLogin());
    }

    if (object.getMailOAuth() != null) {
      jsonGenerator.writeStringField("mail_oauth", object.getMailOAuth());
    }
    // Ports are written even when 0, so the output always carries both port keys.
    jsonGenerator.writeNumberField("mail_port", object.getMailPort());

    if (object.getMailProtocol() != null) {
      jsonGenerator.writeStringField("mail_protocol", object.getMailProtocol());
    }
    jsonGenerator.writeBooleanField("mail_secure", object.isMailSecure());

    if (object.getMailServer() != null) {
      jsonGenerator.writeStringField("mail_server", object.getMailServer());
    }
    jsonGenerator.writeBooleanField("mail_starttls", object.isMailStartTls());

    if (object.getPassword() != null) {
      jsonGenerator.writeStringField("password", object.getPassword());
    }

    if (object.getPersonalName() != null) {
      jsonGenerator.writeStringField("personal", object.getPersonalName());
    }

    if (object.getTransportAuth() != null) {
      jsonGenerator.writeStringField("transport_auth", object.getTransportAuth());
    }

    if (object.getTransportLogin() != null) {
      jsonGenerator.writeStringField("transport_login", object.getTransportLogin());
    }

    if (object.getTransportOAuth() != null) {
      jsonGenerator.writeStringField("transport_oauth", object.getTransportOAuth());
    }

    if (object.getTransportPassword() != null) {
      jsonGenerator.writeStringField("transport_password", object.getTransportPassword());
    }
    jsonGenerator.writeNumberField("transport_port", object.getTransportPort());

    if (object.getTransportProtocol() != null) {
      jsonGenerator.writeStringField("transport_protocol", object.getTransportProtocol());
    }
    jsonGenerator.writeBooleanField("transport_secure", object.isTransportSecure());

    if (object.getTransportServer() != null) {
      jsonGenerator.writeStringField("transport_server", object.getTransportServer());
    }
    jsonGenerator.writeBooleanField("transport_starttls", object.isTransportStartTls());
    // The closing brace is written only when this call wrote the opening one, keeping the pair
    // balanced.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
