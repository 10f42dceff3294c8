/*
 * Converts PushSubscribeSto to and from JSON: token and transport strings plus a topics array of
 * strings. parse loops over one object's keys, calling parseField for each and then skipping any
 * unread nested value. serialize writes token, topics and transport in that order, leaving out
 * whatever is null.
 */
package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PushSubscribeSto$$JsonObjectMapper extends JsonMapper<PushSubscribeSto> {
  @Override
  public PushSubscribeSto parse(JsonParser jp) throws IOException {
    PushSubscribeSto instance = new PushSubscribeSto();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PushSubscribeSto instance, String fieldName, JsonParser jp) throws IOException {
    if ("token".equals(fieldName)) {
      instance.setToken(jp.getValueAsString(null));
    } else if ("topics".equals(fieldName)) {
      // Only a real array fills topics; a JSON null, string or object value leaves topics null.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          // Elements that are JSON null, objects or arrays are added as null entries through
          // getValueAsString(null).
          collection1.add(jp.getValueAsString(null));
        }
        instance.setTopics(collection1);
      } else {
        instance.setTopics(null);
      }
    } else if ("transport".equals(fieldName)) {
      instance.setTransport(jp.getValueAsString(null));
    }
  }

  @Override
  public void serialize(PushSubscribeSto object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd false writes the fields only, so a caller can embed them in an object it
    // has already opened.
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.getToken() != null) {
      jgen.writeStringField("token",object.getToken());
    }
    java.util.List<String> lista1 = object.getTopics();
    // A null list omits the topics key, while an empty list writes "topics": [].
    if (lista1 != null) {
      jgen.writeFieldName("topics");
      jgen.writeStartArray();
      for (String object1 : lista1) {
        // Null entries are dropped, so ["x", null] read in comes back out as ["x"].
        if (object1 != null) { jgen.writeString(object1); }
      }
      jgen.writeEndArray();
    }
    if (object.getTransport() != null) {
      jgen.writeStringField("transport",object.getTransport());
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
