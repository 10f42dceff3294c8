/*
 * Converts StubsSto to and from a JSON object with the keys "folderId" and "threaded", using the
 * same loop as the other mappers: check for an object, hand each value to parseField, and skip
 * anything nested.
 */
package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StubsSto$$JsonObjectMapper extends JsonMapper<StubsSto> {
  @Override
  public StubsSto parse(JsonParser jsonParser) throws IOException {
    StubsSto instance = new StubsSto();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object yields null.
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
  public void parseField(StubsSto instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("folderId".equals(fieldName)) {
      instance.setFolderId(jsonParser.getValueAsString(null));
    } else if ("threaded".equals(fieldName)) {
      // getValueAsBoolean returns false for JSON null or a non-boolean value, so {"threaded":
      // null} turns the default true into false, while a missing key keeps it true.
      instance.setThreaded(jsonParser.getValueAsBoolean());
    }
  }

  @Override
  public void serialize(StubsSto object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getFolderId() != null) {
      jsonGenerator.writeStringField("folderId", object.getFolderId());
    }
    // threaded is a primitive and is always written, whereas folderId is written only when set.
    jsonGenerator.writeBooleanField("threaded", object.isThreaded());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
