/*
 * Maps the "result" object of an auto-discovery response, whose only mapped field is the string
 * "url". parse returns null for any value that is not an object. Otherwise it returns an instance
 * whose url stays null when the field is absent or is not a scalar.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AutoDiscoveryRto$Result$$JsonObjectMapper extends JsonMapper<AutoDiscoveryRto.Result> {
  @Override
  public AutoDiscoveryRto.Result parse(JsonParser jsonParser) throws IOException {
    AutoDiscoveryRto.Result instance = new AutoDiscoveryRto.Result();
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
      // After a scalar "url" this does nothing. It matters only when a field holds an object or
      // array: that value is stepped over whole, so the loop's next token is the following field
      // name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AutoDiscoveryRto.Result instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AutoDiscoveryRto.Result object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getUrl() != null) {
      jsonGenerator.writeStringField("url", object.getUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
