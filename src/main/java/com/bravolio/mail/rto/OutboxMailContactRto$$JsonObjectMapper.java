/*
 * Maps OutboxMailContactRto to JSON with a string "address" and an integer "type". parse follows
 * the same key loop as the other mappers. serialize leaves out a null address but always writes
 * type, because a primitive int has no unset state.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OutboxMailContactRto$$JsonObjectMapper extends JsonMapper<OutboxMailContactRto> {
  @Override
  public OutboxMailContactRto parse(JsonParser parser) throws IOException {
    OutboxMailContactRto instance = new OutboxMailContactRto();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // A value that is not an object is skipped and gives null.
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
  public void parseField(OutboxMailContactRto instance, String fieldName, JsonParser parser) throws IOException {
    if ("address".equals(fieldName)) {
      instance.setAddress(parser.getValueAsString((null)));
    } else if ("type".equals(fieldName)) {
      // getValueAsInt coerces its input: the string "3" gives 3, 2.7 gives 2, and null, an object
      // or unparseable text give 0.
      instance.setType(parser.getValueAsInt());
    }
  }

  @Override
  public void serialize(OutboxMailContactRto object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.getAddress() != null) {
      generator.writeStringField("address", object.getAddress());
    }
    // A contact whose type was never set still writes "type":0.
    generator.writeNumberField("type", object.getType());
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
