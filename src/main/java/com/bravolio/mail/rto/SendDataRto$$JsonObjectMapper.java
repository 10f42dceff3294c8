/*
 * Maps SendDataRto, whose Java field sendRto appears in JSON under the key "data". The nested
 * value is handed to LoganSquare's mapper for SendRto. parseField matches the JSON key and
 * serialize writes it, so {"data":{...}} fills sendRto.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SendDataRto$$JsonObjectMapper extends JsonMapper<SendDataRto> {
  /**
   * Fetched once from LoganSquare when the class loads and shared by both directions.
   */
  private static final JsonMapper<SendRto> COM_BRAVOLIO_MAIL_RTO_SENDRTO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SendRto.class);

  @Override
  public SendDataRto parse(JsonParser parser) throws IOException {
    SendDataRto instance = new SendDataRto();
    // Advance only when the parser has not been started, so a nested call keeps its current
    // START_OBJECT.
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(instance, fieldName, parser);
      parser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SendDataRto instance, String fieldName, JsonParser parser) throws IOException {
    if ("data".equals(fieldName)) {
      // Only the key "data" is matched here, so a JSON key named "sendRto" would be ignored and
      // skipped.
      instance.setSendRto(COM_BRAVOLIO_MAIL_RTO_SENDRTO__JSONOBJECTMAPPER.parse(parser));
    }
  }

  @Override
  public void serialize(SendDataRto object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.getSendRto() != null) {
      generator.writeFieldName("data");
      // true makes the SendRto mapper write its own braces after the "data" name.
      COM_BRAVOLIO_MAIL_RTO_SENDRTO__JSONOBJECTMAPPER.serialize(object.getSendRto(), generator, true);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
