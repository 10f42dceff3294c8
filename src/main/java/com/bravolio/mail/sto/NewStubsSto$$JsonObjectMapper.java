/*
 * Converts NewStubsSto to and from JSON: a folderId string, a numeric lastReceivedDate and a
 * threaded flag. parse feeds each key of one object to parseField. serialize drops folderId when
 * it is null but always writes the two primitives.
 */
package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NewStubsSto$$JsonObjectMapper extends JsonMapper<NewStubsSto> {
  @Override
  public NewStubsSto parse(JsonParser jp) throws IOException {
    NewStubsSto instance = new NewStubsSto();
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
  public void parseField(NewStubsSto instance, String fieldName, JsonParser jp) throws IOException {
    if ("folderId".equals(fieldName)) {
      instance.setFolderId(jp.getValueAsString(null));
    } else if ("lastReceivedDate".equals(fieldName)) {
      // getValueAsLong returns 0 when the value cannot be converted, such as null or an object,
      // while a numeric string like "42" becomes 42.
      instance.setLastReceivedDate(jp.getValueAsLong());
    } else if ("threaded".equals(fieldName)) {
      // "threaded": null sets false here, but a missing key keeps the default true from
      // NewStubsSto.
      instance.setThreaded(jp.getValueAsBoolean());
    }
  }

  @Override
  public void serialize(NewStubsSto object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.getFolderId() != null) {
      jgen.writeStringField("folderId",object.getFolderId());
    }
    // A freshly built instance therefore writes lastReceivedDate 0 and threaded true.
    jgen.writeNumberField("lastReceivedDate",object.getLastReceivedDate());
    jgen.writeBooleanField("threaded",object.isThreaded());
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
