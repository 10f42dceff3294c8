/*
 * Converts MiddlewareErrorRto to and from JSON with the same streaming pattern as the account
 * mapper. parse steps through the object's keys and hands each value to parseField. serialize
 * writes the three string fields back under the same keys.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MiddlewareErrorRto$$JsonObjectMapper extends JsonMapper<MiddlewareErrorRto> {
  @Override
  public MiddlewareErrorRto parse(JsonParser jsonParser) throws IOException {
    MiddlewareErrorRto instance = new MiddlewareErrorRto();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object gives null instead of an instance, so callers must check for
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that parseField did not consume, keeping the loop on
      // field-name tokens.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MiddlewareErrorRto instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Every value is read as a string, so a numeric code 42 becomes "42". JSON null, objects and
    // arrays give null, and keys other than these three are ignored.
    if ("categories".equals(fieldName)) {
      instance.setCategories(jsonParser.getValueAsString(null));
    }
    else if ("code".equals(fieldName)) {
      instance.setCode(jsonParser.getValueAsString(null));
    }
    else if ("error".equals(fieldName)) {
      instance.setError(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(MiddlewareErrorRto object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out, and a call with all three null writes only the braces, or nothing
    // when writeStartAndEnd is false.
    if (object.getCategories() != null) {
      jsonGenerator.writeStringField("categories", object.getCategories());
    }
    if (object.getCode() != null) {
      jsonGenerator.writeStringField("code", object.getCode());
    }
    if (object.getError() != null) {
      jsonGenerator.writeStringField("error", object.getError());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
