/*
 * Reads and writes FolderCreateRto as a JSON object with the string keys "folderId" and "name".
 * parse hands each key's value to parseField, which stores known keys through the setters and
 * ignores the rest. serialize writes each key only when its value is non-null.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FolderCreateRto$$JsonObjectMapper extends JsonMapper<FolderCreateRto> {
  @Override
  public FolderCreateRto parse(JsonParser jp) throws IOException {
    FolderCreateRto instance = new FolderCreateRto();
    if (jp.currentToken() == null) {
      jp.nextToken();
    }
    if (jp.currentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      // A top-level value that is not an object, such as null, yields null.
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.currentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Skips any object or array under an unknown key before reading the next key.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FolderCreateRto instance, String fieldName, JsonParser jp) throws IOException {
    if ("folderId".equals(fieldName)) {
      instance.setFolderId(jp.getValueAsString(null));
    } else if ("name".equals(fieldName)) {
      // A JSON null value sets name to null.
      instance.setName(jp.getValueAsString(null));
    }
  }

  @Override
  public void serialize(FolderCreateRto object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.getFolderId() != null) {
      jgen.writeStringField("folderId", object.getFolderId());
    }


    if (object.getName() != null) {
      jgen.writeStringField("name", object.getName());
    }

    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
