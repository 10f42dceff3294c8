/*
 * Converts PushUnsubscribeSto to and from JSON objects carrying token and transport strings. parse
 * reads one object and lets parseField set each known key; unknown keys are ignored. serialize
 * writes the non-null strings back under the same names.
 */
package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PushUnsubscribeSto$$JsonObjectMapper extends JsonMapper<PushUnsubscribeSto> {
  @Override
  public PushUnsubscribeSto parse(JsonParser jp) throws IOException {
    PushUnsubscribeSto instance = new PushUnsubscribeSto();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Non-object input is skipped whole and null is returned.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Consumes a nested object or array value, so the loop's next nextToken reaches the next
      // key.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PushUnsubscribeSto instance, String fieldName, JsonParser jp) throws IOException {
    if ("token".equals(fieldName)) {
      // An object or array value here sets token to null rather than raising an error.
      instance.setToken(jp.getValueAsString(null));
    } else if ("transport".equals(fieldName)) {
      instance.setTransport(jp.getValueAsString(null));
    }
  }

  @Override
  public void serialize(PushUnsubscribeSto object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    // Braces are written only when writeStartAndEnd is true.
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.getToken() != null) {
      jgen.writeStringField("token",object.getToken());
    }
    if (object.getTransport() != null) {
      jgen.writeStringField("transport",object.getTransport());
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
