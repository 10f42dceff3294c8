/*
 * Reads and writes the wrapper object whose single key "data" holds the account settings, nesting
 * the MiddlewareAccountDataRto mapper for that value. Other keys are skipped, and a missing or
 * null "data" leaves the wrapper's data null.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MiddlewareAccountRto$$JsonObjectMapper extends JsonMapper<MiddlewareAccountRto> {
  /**
   * Looked up once through LoganSquare and shared by every parse and serialize call.
   */
  private static final JsonMapper<MiddlewareAccountDataRto> MIDDLEWARE_ACCOUNT_DATA_RTO_MAPPER = LoganSquare.mapperFor(MiddlewareAccountDataRto.class);

  @Override
  public MiddlewareAccountRto parse(JsonParser jsonParser) throws IOException {
    MiddlewareAccountRto instance = new MiddlewareAccountRto();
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
      // After the nested mapper consumes the "data" object, the parser rests on its closing brace,
      // so this skip does nothing; it only matters for unknown keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MiddlewareAccountRto instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.setData(MIDDLEWARE_ACCOUNT_DATA_RTO_MAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(MiddlewareAccountRto object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getData() != null) {
      jsonGenerator.writeFieldName("data");
      // The nested call writes its own braces, so the account data appears as a complete object
      // under "data".
      MIDDLEWARE_ACCOUNT_DATA_RTO_MAPPER.serialize(object.getData(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
