/*
 * Converts BodySto to and from JSON under the keys folderId, mailId and maximumTeaserLength,
 * reading an object field by field into a new instance and writing the fields back in that order.
 */
package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BodySto$$JsonObjectMapper extends JsonMapper<BodySto> {
  @Override
  public BodySto parse(JsonParser jsonParser) throws IOException {
    BodySto instance = new BodySto();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(BodySto instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("folderId".equals(fieldName)) {
      instance.setFolderId(jsonParser.getValueAsString(null));
    } else if ("mailId".equals(fieldName)) {
      instance.setMailId(jsonParser.getValueAsString(null));
    } else if ("maximumTeaserLength".equals(fieldName)) {
      // A quoted number is parsed, e.g. "200" gives 200; JSON null or a value that is not a number
      // sets 0.
      instance.setMaximumTeaserLength(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(BodySto object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null ids are left out of the output, and parsing leaves them null again.
    if (object.getFolderId() != null) {
      jsonGenerator.writeStringField("folderId", object.getFolderId());
    }
    if (object.getMailId() != null) {
      jsonGenerator.writeStringField("mailId", object.getMailId());
    }
    // The int is always written, so an instance never given a length serializes it as 0.
    jsonGenerator.writeNumberField("maximumTeaserLength", object.getMaximumTeaserLength());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
