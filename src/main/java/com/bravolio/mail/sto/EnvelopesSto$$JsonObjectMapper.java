/*
 * Converts EnvelopesSto to and from a JSON object with a folderId string and a mailIds string
 * array. parse positions the parser on the object, then for each key moves to its value and lets
 * parseField read it; unknown keys are ignored and their nested content skipped. serialize mirrors
 * this, leaving out null values.
 */
package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class EnvelopesSto$$JsonObjectMapper extends JsonMapper<EnvelopesSto> {
  @Override
  public EnvelopesSto parse(JsonParser jsonParser)
      throws IOException {
    EnvelopesSto instance = new EnvelopesSto();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a top-level array or null, is consumed and returns
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After mailIds the parser sits on END_ARRAY, so this skip is a no-op; it matters only for
      // unread structured values.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EnvelopesSto instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("folderId".equals(fieldName)) {
      instance.setFolderId(jsonParser.getValueAsString(null));
    } else if ("mailIds".equals(fieldName)) {
      // An empty array gives an empty list, while JSON null or a scalar sets mailIds to null.
      if(jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> mailIds = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // getValueAsString(null) turns a JSON null element into a null entry and a number such
          // as 12 into "12".
          mailIds.add(jsonParser.getValueAsString(null));
        }
        instance.setMailIds(mailIds);
      } else {
        instance.setMailIds(null);
      }
    }
  }

  @Override
  public void serialize(EnvelopesSto object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getFolderId() != null) {
      jsonGenerator.writeStringField("folderId", object.getFolderId());
    }
    List<String> lsmailIdsList = object.getMailIds();
    if (lsmailIdsList != null) {
      jsonGenerator.writeFieldName("mailIds");
      jsonGenerator.writeStartArray();

      for(String element2 : lsmailIdsList) {
        // Null entries are left out of the output, so a list of three with one null is written as
        // two strings.
        if(element2 != null) {
          jsonGenerator.writeString(element2);
        }
      }

      jsonGenerator.writeEndArray();
    }
    // The object is closed only when this call opened it, keeping the start and end tokens
    // balanced.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
