/*
 * Reads and writes FolderDeleteRto as a JSON object holding one string key, "folderId". parse
 * passes each key to parseField, which keeps only folderId. serialize omits the key when the id is
 * null, so such an instance writes an empty object.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FolderDeleteRto$$JsonObjectMapper extends JsonMapper<FolderDeleteRto> {
  @Override
  public FolderDeleteRto parse(JsonParser jp) throws IOException {
    FolderDeleteRto instance = new FolderDeleteRto();
    // Starts a parser that has no current token yet.
    if (jp.currentToken() == null) {
      jp.nextToken();
    }
    if (jp.currentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      // A non-object value gives null instead of an instance.
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.currentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Steps over the nested content of any unknown key.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FolderDeleteRto instance, String fieldName, JsonParser jp) throws IOException {
    if ("folderId".equals(fieldName)) {
      instance.setFolderId(jp.getValueAsString(null));
    }
  }

  @Override
  public void serialize(FolderDeleteRto object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.getFolderId() != null) {
      jgen.writeStringField("folderId", object.getFolderId());
    }

    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
