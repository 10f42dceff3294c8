/*
 * Reads and writes OAuthCallbackDataRto as a JSON object with one string key, "id". parse puts the
 * parser on the object start, passes each key to parseField, and then skips whatever that value
 * left unread. serialize writes "id" only when it is not null.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OAuthCallbackDataRto$$JsonObjectMapper extends JsonMapper<OAuthCallbackDataRto> {
  @Override
  public OAuthCallbackDataRto parse(JsonParser parser) throws IOException {
    OAuthCallbackDataRto instance = new OAuthCallbackDataRto();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // Any value other than an object, such as a JSON null or an array, is skipped whole and gives
    // null rather than an empty instance.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(instance, fieldName, parser);
      // This moves past a nested object or array under an unknown key, so {"x":{"y":1},"id":"a"}
      // still reaches "id".
      parser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OAuthCallbackDataRto instance, String fieldName, JsonParser parser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.setId(parser.getValueAsString((null)));
    }
  }

  @Override
  public void serialize(OAuthCallbackDataRto object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.getId() != null) {
      generator.writeStringField("id", object.getId());
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
