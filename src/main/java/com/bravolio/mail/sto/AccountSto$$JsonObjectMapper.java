/*
 * Converts AccountSto to and from JSON with Jackson's streaming parser and generator, under the
 * LoganSquare JsonMapper contract. parse creates an empty instance and walks the object field by
 * field. It hands each value to parseField, which matches the JSON name and calls the matching
 * setter. serialize writes the same 23 names back through the getters, leaving out null strings
 * but always writing ints and booleans.
 */
package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AccountSto$$JsonObjectMapper extends JsonMapper<AccountSto> {
  @Override
  public AccountSto parse(JsonParser jsonParser) throws IOException {
    AccountSto instance = new AccountSto();
    // A fresh parser has no current token yet, so it is advanced once; a parser a caller already
    // placed on the opening brace is used as is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token: the name is read, the parser moves onto the value,
    // and the value is applied.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that parseField left unread, such as an unknown field
      // holding an object, so the next nextToken lands on a field name; after a scalar it does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AccountSto instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("accountName".equals(fieldName)) {
      instance.setAccountName(jsonParser.getValueAsString(null));
    } else if ("forceInsecureConnection".equals(fieldName)) {
      instance.setForceInsecureConnection(jsonParser.getValueAsBoolean());
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("ignoreInvalidTransport".equals(fieldName)) {
      instance.setIgnoreInvalidTransport(jsonParser.getValueAsBoolean());
    } else if ("login".equals(fieldName)) {
      instance.setLogin(jsonParser.getValueAsString(null));
    } else if ("mailOauth".equals(fieldName)) {
      instance.setMailOauth(jsonParser.getValueAsString(null));
    } else if ("mailPort".equals(fieldName)) {
      instance.setMailPort(jsonParser.getValueAsInt());
    } else if ("mailProtocol".equals(fieldName)) {
      instance.setMailProtocol(jsonParser.getValueAsString(null));
    } else if ("mailSecure".equals(fieldName)) {
      instance.setMailSecure(jsonParser.getValueAsBoolean());
    } else if ("mailServer".equals(fieldName)) {
      instance.setMailServer(jsonParser.getValueAsString(null));
    } else if ("mailStartTLS".equals(fieldName)) {
      instance.setMailStartTLS(jsonParser.getValueAsBoolean());
    } else if ("password".equals(fieldName)) {
      instance.setPassword(jsonParser.getValueAsString(null));
    } else if ("personalName".equals(fieldName)) {
      instance.setPersonalName(jsonParser.getValueAsString(null));
    } else if ("primaryAddress".equals(fieldName)) {
      instance.setPrimaryAddress(jsonParser.getValueAsString(null));
    } else if ("spamHandler".equals(fieldName)) {
      instance.setSpamHandler(jsonParser.getValueAsString(null));
    } else if ("transportAuth".equals(fieldName)) {
      instance.setTransportAuth(jsonParser.getValueAsString(null));
    } else if ("transportLogin".equals(fieldName)) {
      instance.setTransportLogin(jsonParser.getValueAsString(null));
    } else if ("transportOauth".equals(fieldName)) {
      instance.setTransportOauth(jsonParser.getValueAsString(null));
    } else if ("transportPassword".equals(fieldName)) {
      instance.setTransportPassword(jsonParser.getValueAsString(null));
    } else if ("transportPort".equals(fieldName)) {
      instance.setTransportPort(jsonParser.getValueAsInt());
    } else if ("transportSecure".equals(fieldName)) {
      instance.setTransportSecure(jsonParser.getValueAsBoolean());
    } else if ("transportServer".equals(fieldName)) {
      instance.setTransportServer(jsonParser.getValueAsString(null));
    } else if ("transportStartTLS".equals(fieldName)) {
      instance.setTransportStartTLS(jsonParser.getValueAsBoolean());
    }
  }

  @Override
  public void serialize(AccountSto object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null string is left out rather than written as JSON null; on parse the missing key leaves
    // the fresh instance's field null, so nulls survive a round trip.
    if (object.getAccountName() != null) {
      jsonGenerator.writeStringField("accountName", object.getAccountName());
    }
    jsonGenerator.writeBooleanField("forceInsecureConnection", object.isForceInsecureConnection());
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    jsonGenerator.writeBooleanField("ignoreInvalidTransport", object.isIgnoreInvalidTransport());
    if (object.getLogin() != null) {
      jsonGenerator.writeStringField("login", object.getLogin());
    }
    if (object.getMailOauth() != null) {
      jsonGenerator.writeStringField("mailOauth", object.getMailOauth());
    }
    // Ports and flags are primitives and always present, so a port of 0 is written as 0.
    jsonGenerator.writeNumberField("mailPort", object.getMailPort());
    if (object.getMailProtocol() != null) {
      jsonGenerator.writeStringField("mailProtocol", object.getMailProtocol());
    }
    jsonGenerator.writeBooleanField("mailSecure", object.isMailSecure());
    if (object.getMailServer() != null) {
      jsonGenerator.writeStringField("mailServer", object.getMailServer());
    }
    jsonGenerator.writeBooleanField("mailStartTLS", object.isMailStartTLS());
    if (object.getPassword() != null) {
      jsonGenerator.writeStringField("password", object.getPassword());
    }
    if (object.getPersonalName() != null) {
      jsonGenerator.writeStringField("personalName", object.getPersonalName());
    }
    if (object.getPrimaryAddress() != null) {
      jsonGenerator.writeStringField("primaryAddress", object.getPrimaryAddress());
    }
    if (object.getSpamHandler() != null) {
      jsonGenerator.writeStringField("spamHandler", object.getSpamHandler());
    }
    if (object.getTransportAuth() != null) {
      jsonGenerator.writeStringField("transportAuth", object.getTransportAuth());
    }
    if (object.getTransportLogin() != null) {
      jsonGenerator.writeStringField("transportLogin", object.getTransportLogin());
    }
    if (object.getTransportOauth() != null) {
      jsonGenerator.writeStringField("transportOauth", object.getTransportOauth());
    }
    if (object.getTransportPassword() != null) {
      jsonGenerator.writeStringField("transportPassword", object.getTransportPassword());
    }
    jsonGenerator.writeNumberField("transportPort", object.getTransportPort());
    jsonGenerator.writeBooleanField("transportSecure", object.isTransportSecure());
    if (object.getTransportServer() != null) {
      jsonGenerator.writeStringField("transportServer", object.getTransportServer());
    }
    jsonGenerator.writeBooleanField("transportStartTLS", object.isTransportStartTLS());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
