/*
 * Converts MarkSto to and from JSON: a folderId string and a mailIds array of strings. parse reads
 * one object token by token and passes each key to parseField. serialize writes the non-null
 * properties back under the same keys.
 */
package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MarkSto$$JsonObjectMapper extends JsonMapper<MarkSto> {
  @Override
  public MarkSto parse(JsonParser jp) throws IOException {
    MarkSto instance = new MarkSto();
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
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MarkSto instance, String fieldName, JsonParser jp) throws IOException {
    if ("folderId".equals(fieldName)) {
      instance.setFolderId(jp.getValueAsString(null));
    } else if ("mailIds".equals(fieldName)) {
      // Any value other than an array, including JSON null or a single string, sets mailIds to
      // null and does not wrap the value in a list.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element is kept as a null entry, so ["a", null] parses to a two-element
          // list.
          collection1.add(jp.getValueAsString(null));
        }
        instance.setMailIds(collection1);
      } else {
        instance.setMailIds(null);
      }
    }
  }

  @Override
  public void serialize(MarkSto object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, for a caller that has already
    // opened the enclosing object.
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.getFolderId() != null) {
      jgen.writeStringField("folderId",object.getFolderId());
    }
    java.util.List<String> lista1 = object.getMailIds();
    // A null list leaves the key out entirely, while an empty list writes "mailIds": [].
    if (lista1 != null) {
      jgen.writeFieldName("mailIds");
      jgen.writeStartArray();
      for (String object1 : lista1) {
        // Null entries are dropped, so a list parsed from ["a", null] is written back as ["a"].
        if (object1 != null) { jgen.writeString(object1); }
      }
      jgen.writeEndArray();
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
