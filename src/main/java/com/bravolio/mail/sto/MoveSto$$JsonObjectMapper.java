/*
 * Converts MoveSto to and from JSON objects with the keys folderId, mailIds and targetFolderId.
 * parse advances to the opening brace if needed, then loops key by key, and parseField routes each
 * key to a setter. serialize writes the properties in the same key order, omits null strings and a
 * null list, and writes braces only when writeStartAndEnd is true.
 */
package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MoveSto$$JsonObjectMapper extends JsonMapper<MoveSto> {
  @Override
  public MoveSto parse(JsonParser jp) throws IOException {
    MoveSto instance = new MoveSto();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // After parseField reads mailIds through to its END_ARRAY, this call does nothing; it only
      // consumes objects or arrays that parseField skipped.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MoveSto instance, String fieldName, JsonParser jp) throws IOException {
    if ("folderId".equals(fieldName)) {
      instance.setFolderId(jp.getValueAsString(null));
    } else if ("mailIds".equals(fieldName)) {
      // A non-array mailIds value, including JSON null, sets the list to null, not to an empty
      // list.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          // Each element goes through getValueAsString(null), so a nested object inside the array
          // becomes a null entry.
          collection1.add(jp.getValueAsString(null));
        }
        instance.setMailIds(collection1);
      } else {
        instance.setMailIds(null);
      }
    } else if ("targetFolderId".equals(fieldName)) {
      instance.setTargetFolderId(jp.getValueAsString(null));
    }
  }

  @Override
  public void serialize(MoveSto object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.getFolderId() != null) {
      jgen.writeStringField("folderId",object.getFolderId());
    }
    java.util.List<String> lista1 = object.getMailIds();
    if (lista1 != null) {
      jgen.writeFieldName("mailIds");
      jgen.writeStartArray();
      for (String object1 : lista1) {
        // Null entries are skipped, so the written array can be shorter than the list.
        if (object1 != null) { jgen.writeString(object1); }
      }
      jgen.writeEndArray();
    }
    // targetFolderId is written after mailIds; like folderId, it is omitted when null.
    if (object.getTargetFolderId() != null) {
      jgen.writeStringField("targetFolderId",object.getTargetFolderId());
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
