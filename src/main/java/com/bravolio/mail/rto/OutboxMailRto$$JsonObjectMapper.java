/*
 * Serializes OutboxMailRto as a JSON object with the string keys body, subject and to, plus a
 * numeric "created". parse sends each key to parseField and skips values it does not read.
 * serialize writes the keys alphabetically, leaving out null strings but always writing created.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OutboxMailRto$$JsonObjectMapper extends JsonMapper<OutboxMailRto> {
  @Override
  public OutboxMailRto parse(JsonParser parser) throws IOException {
    OutboxMailRto instance = new OutboxMailRto();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // A value that is not an object, including a JSON null, is skipped and returns null.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    // Each pass reads one key and its value; nested values under unknown keys are skipped whole,
    // so the loop ends at this object's own END_OBJECT.
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(instance, fieldName, parser);
      parser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OutboxMailRto instance, String fieldName, JsonParser parser) throws IOException {
    if ("body".equals(fieldName)) {
      instance.setBody(parser.getValueAsString((null)));
    } else if ("created".equals(fieldName)) {
      // getValueAsLong turns text such as "1700" into 1700 and gives 0 for null, objects or
      // unparseable text. A missing or bad "created" therefore reads as 0.
      instance.setCreated(parser.getValueAsLong());
    } else if ("subject".equals(fieldName)) {
      instance.setSubject(parser.getValueAsString((null)));
    } else if ("to".equals(fieldName)) {
      instance.setTo(parser.getValueAsString((null)));
    }
  }

  @Override
  public void serialize(OutboxMailRto object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.getBody() != null) {
      generator.writeStringField("body", object.getBody());
    }
    // A primitive long is always written, so an unset value appears as "created":0.
    generator.writeNumberField("created", object.getCreated());
    if (object.getSubject() != null) {
      generator.writeStringField("subject", object.getSubject());
    }
    if (object.getTo() != null) {
      generator.writeStringField("to", object.getTo());
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
