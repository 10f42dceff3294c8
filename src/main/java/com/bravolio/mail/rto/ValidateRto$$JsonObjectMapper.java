/*
 * Reads and writes ValidateRto as a JSON object whose one key, "data", is stored as a string.
 * parse drives the key loop and parseField fills data, while serialize omits data when it is null.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ValidateRto$$JsonObjectMapper extends JsonMapper<ValidateRto> {

  @Override public ValidateRto parse(JsonParser parser) throws IOException {
    ValidateRto object = new ValidateRto();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();

      parseField(object, fieldName, parser);

      parser.skipChildren();
    }
    return object;
  }

  @Override public void parseField(ValidateRto object, String fieldName, JsonParser parser) throws IOException {
    if ("data".equals(fieldName)) {
      // A boolean value is read as its text, so {"data": true} stores "true" and makes isValid
      // return true, while {"data": null} stores null.
      object.setData(parser.getValueAsString(null));
    }
  }

  @Override public void serialize(ValidateRto object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    // Skipping null here means an unset data round-trips as an absent key.
    if (object.getData() != null) {
      generator.writeStringField("data", object.getData());
    }

    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
