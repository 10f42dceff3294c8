/*
 * Reads and writes AliasRto as a JSON object with a single address key, using the same token walk
 * as the account mapper: advance to START_OBJECT, dispatch each field, then skip any unread nested
 * value.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AliasRto$$JsonObjectMapper extends JsonMapper<AliasRto> {
  @Override
  public AliasRto parse(JsonParser jsonParser) throws IOException {
    AliasRto instance = new AliasRto();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Non-object input returns null, which the account mapper adds to its alias list.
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
  public void parseField(AliasRto instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Every other key is ignored; a null, object or array address yields null.
    if ("address".equals(fieldName)) {
      instance.setAddress(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(AliasRto object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null address produces an empty object {} when writeStartAndEnd is true.
    if (object.getAddress() != null) {
      jsonGenerator.writeStringField("address", object.getAddress());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
