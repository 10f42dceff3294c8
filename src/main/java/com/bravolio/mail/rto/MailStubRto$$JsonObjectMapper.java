/*
 * Converts MailStubRto objects to and from JSON with Jackson streaming calls. parse walks each key
 * of one object and hands its value to parseField, which writes the package-private fields
 * directly and delegates the nested "flags" object to the FlagsRto mapper. serialize always writes
 * color and receivedDate, and writes flags and id only when their getters return non-null.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MailStubRto$$JsonObjectMapper extends JsonMapper<MailStubRto> {
  private static final JsonMapper<FlagsRto> FLAGS_RTO_MAPPER = LoganSquare.mapperFor(FlagsRto.class);

  @Override
  public MailStubRto parse(JsonParser jsonParser) throws IOException {
    MailStubRto instance = new MailStubRto();
    // A fresh parser has no current token yet, so it is advanced once onto the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or an array yields null instead of an empty stub.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested value of an unknown key so the next loop step lands on a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MailStubRto instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("color".equals(fieldName)) {
      instance.color = jsonParser.getValueAsInt();
    } else if ("flags".equals(fieldName)) {
      instance.flags = FLAGS_RTO_MAPPER.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("receivedDate".equals(fieldName)) {
      instance.receivedDate = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(MailStubRto object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    jsonGenerator.writeNumberField("color", object.getColor());

    if (object.getFlags() != null) {
      jsonGenerator.writeFieldName("flags");
      FLAGS_RTO_MAPPER.serialize(object.getFlags(), jsonGenerator, true);
    }

    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    jsonGenerator.writeNumberField("receivedDate", object.getReceivedDate());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
