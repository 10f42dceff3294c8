/*
 * Reads and writes ClearSto as a flat JSON object holding one folderId string. parse walks the
 * object's keys and hands each value to parseField, which fills the matching setter and ignores
 * every other key. serialize writes the field back only when it is non-null.
 */
package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ClearSto$$JsonObjectMapper extends JsonMapper<ClearSto> {
  @Override
  public ClearSto parse(JsonParser jsonParser)
      throws IOException {
    ClearSto instance = new ClearSto();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null or a bare string, is skipped whole and
    // yields null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the remainder of a nested object or array left under an unknown key; after a scalar
      // value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ClearSto instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("folderId".equals(fieldName)) {
      instance.setFolderId(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ClearSto object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the field is written, so a caller can place it inside an
    // object it opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getFolderId() != null) {
      jsonGenerator.writeStringField("folderId", object.getFolderId());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
