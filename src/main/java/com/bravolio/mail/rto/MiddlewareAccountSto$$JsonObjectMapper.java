/*
 * Converts MiddlewareAccountSto objects to and from JSON using the Jackson streaming parser and
 * generator, as a LoganSquare JsonMapper. parse walks the object's members and hands each key,
 * with the parser on its value token, to parseField. parseField matches the key to one setter.
 * serialize writes each non-null property back under the same keys. Number and flag properties are
 * nullable wrappers, so a JSON null or a missing key is read as null, and a null property is
 * omitted on write.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MiddlewareAccountSto$$JsonObjectMapper extends JsonMapper<MiddlewareAccountSto> {
  @Override
  public MiddlewareAccountSto parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check, but a non-object input returns null rather
    // than this empty instance.
    MiddlewareAccountSto instance = new MiddlewareAccountSto();
    // A fresh parser has no current token yet. Advancing once here means the method works both on
    // a new parser and on one already positioned on the opening brace, such as a nested object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // An array or scalar here is not an account. skipChildren consumes an array's contents and
    // does nothing for a scalar, so the parser is left after that value.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field-name token and ends on the last token of that field's value, so
    // the next nextToken gives either the following name or END_OBJECT.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value, so parseField reads the value and not the name.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // No field here reads an object or array. If one arrives, for example "id": {"a": 1},
      // parseField stores null and this call jumps to the matching close token so the loop stays
      // in step. For scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MiddlewareAccountSto instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys match exactly and case-sensitively. An unknown key matches no branch and is ignored. A
    // repeated key calls the setter again, so its last value wins.
    if ("id".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null, objects and arrays, and gives the text
      // form of scalars, so 42 is stored as "42".
      instance.setId(jsonParser.getValueAsString(null));
    }
    else if ("login".equals(fieldName)) {
      instance.setLogin(jsonParser.getValueAsString(null));
    }
    else if ("mail_oauth".equals(fieldName)) {
      instance.setMailOAuth(jsonParser.getValueAsString(null));
    }
    else if ("mail_port".equals(fieldName)) {
      // The explicit null check is needed because getValueAsInt returns 0 for JSON null. Other
      // tokens are coerced: the string "993" becomes 993, and text that is not a number becomes 0.
      instance.setMailPort(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null);
    }
    else if ("mail_protocol".equals(fieldName)) {
      instance.setMailProtocol(jsonParser.getValueAsString(null));
    }
    else if ("mail_secure".equals(fieldName)) {
      // getValueAsBoolean returns true for JSON true, a non-zero integer or the string "true". Any
      // other text, such as "yes", gives false.
      instance.setMailSecure(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null);
    }
    else if ("mail_server".equals(fieldName)) {
      instance.setMailServer(jsonParser.getValueAsString(null));
    }
    else if ("mail_starttls".equals(fieldName)) {
      instance.setMailStartTls(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null);
    }
    else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    }
    else if ("password".equals(fieldName)) {
      instance.setPassword(jsonParser.getValueAsString(null));
    }
    else if ("personal".equals(fieldName)) {
      instance.setPersonalName(jsonParser.getValueAsString(null));
    }
    else if ("primary_address".equals(fieldName)) {
      instance.setPrimaryAddress(jsonParser.getValueAsString(null));
    }
    else if ("spam_handler".equals(fieldName)) {
      instance.setSpamHandler(jsonParser.getValueAsString(null));
    }
    else if ("transport_auth".equals(fieldName)) {
      instance.setTransportAuth(jsonParser.getValueAsString(null));
    }
    else if ("transport_login".equals(fieldName)) {
      instance.setTransportLogin(jsonParser.getValueAsString(null));
    }
    else if ("transport_oauth".equals(fieldName)) {
      instance.setTransportOAuth(jsonParser.getValueAsString(null));
    }
    else if ("transport_password".equals(fieldName)) {
      instance.setTransportPassword(jsonParser.getValueAsString(null));
    }
    else if ("transport_port".equals(fieldName)) {
      instance.setTransportPort(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null);
    }
    else if ("transport_protocol".equals(fieldName)) {
      instance.setTransportProtocol(jsonParser.getValueAsString(null));
    }
    else if ("transport_secure".equals(fieldName)) {
      instance.setTransportSecure(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null);
    }
    else if ("transport_server".equals(fieldName)) {
      instance.setTransportServer(jsonParser.getValueAsString(null));
    }
    else if ("transport_starttls".equals(fieldName)) {
      instance.setTransportStartTls(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null);
    }
  }

  @Override
  public void serialize(MiddlewareAccountSto object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened. Passing
    // true wraps them in their own braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null property is left out rather than written as JSON null, so parsing the output sets
    // that property to null again.
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    if (object.getLogin() != null) {
      jsonGenerator.writeStringField("login", object.getLogin());
    }
    if (object.getMailOAuth() != null) {
      jsonGenerator.writeStringField("mail_oauth", object.getMailOAuth());
    }
    if (object.getMailPort() != null) {
      // The Integer is unboxed for writeNumberField, and the null check above keeps that from
      // throwing.
      jsonGenerator.writeNumberField("mail_port", object.getMailPort());
    }
    if (object.getMailProtocol() != null) {
      jsonGenerator.writeStringField("mail_protocol", object.getMailProtocol());
    }
    if (object.getMailSecure() != null) {
      jsonGenerator.writeBooleanField("mail_secure", object.getMailSecure());
    }
    if (object.getMailServer() != null) {
      jsonGenerator.writeStringField("mail_server", object.getMailServer());
    }
    if (object.getMailStartTls() != null) {
      jsonGenerator.writeBooleanField("mail_starttls", object.getMailStartTls());
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getPassword() != null) {
      jsonGenerator.writeStringField("password", object.getPassword());
    }
    if (object.getPersonalName() != null) {
      jsonGenerator.writeStringField("personal", object.getPersonalName());
    }
    if (object.getPrimaryAddress() != null) {
      jsonGenerator.writeStringField("primary_address", object.getPrimaryAddress());
    }
    if (object.getSpamHandler() != null) {
      jsonGenerator.writeStringField("spam_handler", object.getSpamHandler());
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
    if (object.getTransportPort() != null) {
      jsonGenerator.writeNumberField("transport_port", object.getTransportPort());
    }
    if (object.getTransportProtocol() != null) {
      jsonGenerator.writeStringField("transport_protocol", object.getTransportProtocol());
    }
    if (object.getTransportSecure() != null) {
      jsonGenerator.writeBooleanField("transport_secure", object.getTransportSecure());
    }
    if (object.getTransportServer() != null) {
      jsonGenerator.writeStringField("transport_server", object.getTransportServer());
    }
    if (object.getTransportStartTls() != null) {
      jsonGenerator.writeBooleanField("transport_starttls", object.getTransportStartTls());
    }
    // The object is closed only if this call opened it, which keeps the generator's nesting
    // balanced.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
