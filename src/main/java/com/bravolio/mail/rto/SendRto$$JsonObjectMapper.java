/*
 * Converts SendRto to and from a JSON object with the string keys "folder_id" and "id", using
 * Jackson's streaming parser and generator for LoganSquare. parse walks the object's keys and
 * hands each value to parseField, which calls the matching setter. serialize writes only the
 * getters that are not null.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SendRto$$JsonObjectMapper extends JsonMapper<SendRto> {

  @Override public SendRto parse(JsonParser parser) throws IOException {
    SendRto object = new SendRto();
    // A fresh parser has no current token yet, so it is advanced once. A parser that a caller has
    // already positioned is used as it is.
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // A JSON null or an array yields null. skipChildren passes over the whole array, so the
    // caller's parser stays aligned.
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

  @Override public void parseField(SendRto object, String fieldName, JsonParser parser) throws IOException {
    if ("folder_id".equals(fieldName)) {
      object.setFolderId(parser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      object.setId(parser.getValueAsString(null));
    }
  }

  @Override public void serialize(SendRto object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    if (object.getFolderId() != null) {
      generator.writeStringField("folder_id", object.getFolderId());
    }

    if (object.getId() != null) {
      generator.writeStringField("id", object.getId());
    }

    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
