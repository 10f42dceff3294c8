/*
 * Reads and writes FolderDeleteSto as a JSON object with one folderId string. parse hands each key
 * to parseField, which keeps only folderId, and serialize writes it back when non-null.
 */
package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FolderDeleteSto$$JsonObjectMapper extends JsonMapper<FolderDeleteSto> {
  @Override
  public FolderDeleteSto parse(JsonParser jsonParser) throws
      IOException {
    FolderDeleteSto instance = new FolderDeleteSto();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, JSON null included, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested objects or arrays under ignored keys, so the loop resumes on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FolderDeleteSto instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("folderId".equals(fieldName)) {
      // A scalar that is not a string, such as 5, is stored as "5"; an object or array value gives
      // null.
      instance.setFolderId(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(FolderDeleteSto object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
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
