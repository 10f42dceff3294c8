/*
 * Maps the innermost Host object, which holds a "url" string and a nullable "blacklisted" flag. It
 * has no nested objects, so it needs no other mapper.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AutoDiscoveryRto$Error$Details$Host$$JsonObjectMapper extends JsonMapper<AutoDiscoveryRto.Error.Details.Host> {
  @Override
  public AutoDiscoveryRto.Error.Details.Host parse(JsonParser jsonParser) throws IOException {
    AutoDiscoveryRto.Error.Details.Host instance = new AutoDiscoveryRto.Error.Details.Host();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(AutoDiscoveryRto.Error.Details.Host instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("blacklisted".equals(fieldName)) {
      // A JSON null stays null instead of becoming false, so the boxed field can tell a null or
      // missing flag from an explicit false. getValueAsBoolean gives true for true, for a non-zero
      // integer or for the string "true", and false for anything else, so "blacklisted": "yes"
      // becomes false.
      instance.blacklisted = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null;
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AutoDiscoveryRto.Error.Details.Host object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // This check guards the unboxing inside writeBooleanField; a null flag is omitted rather than
    // written.
    if (object.getBlacklisted() != null) {
      jsonGenerator.writeBooleanField("blacklisted", object.getBlacklisted());
    }

    if (object.getUrl() != null) {
      jsonGenerator.writeStringField("url", object.getUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
