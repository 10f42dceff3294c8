/*
 * Reads and writes Version as a JSON object with the string fields version and middlewareVersion,
 * using Jackson's streaming API. parse creates an instance, then for each field name advances to
 * the value and lets parseField assign it. serialize leaves out null fields.
 */
package com.bravolio.mail.model;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Version$$JsonObjectMapper extends JsonMapper<Version> {

  public Version parse(final JsonParser jsonParser) throws IOException {
    Version instance = new Version();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped and null is returned, so callers get null rather
    // than Version.EMPTY.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of a nested object or array, so unknown structured fields do not throw the
      // loop off.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(Version instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("middlewareVersion".equals(fieldName)) {
      instance.middlewareVersion = jsonParser.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(Version object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the fields go into an object that the caller has already
    // started.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getMiddlewareVersion() != null) {
      jsonGenerator.writeStringField("middlewareVersion", object.getMiddlewareVersion());
    }
    if (object.getVersion() != null) {
      jsonGenerator.writeStringField("version", object.getVersion());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
