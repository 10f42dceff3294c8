/*
 * Converts a Capability to and from a JSON object holding a string "id" and a string-to-string
 * "attributes" map, using Jackson's streaming parser and generator. parse walks the object's
 * fields, advances to each value and hands it to parseField, which fills the two known fields and
 * ignores the rest. serialize writes the same shape back and leaves out whichever field is null.
 */
package com.bravolio.mail.model;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class Capability$$JsonObjectMapper extends JsonMapper<Capability> {

  @Override
  public Capability parse(JsonParser jsonParser) throws IOException {
    Capability instance = new Capability();
    // A fresh parser has no current token yet, so one advance lets parse accept both a new parser
    // and one already sitting on an object, as when Config's mapper reads array items.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, JSON null included, yields null; skipChildren passes over an array so
    // the caller's next advance stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown fields holding objects or arrays are skipped to their end here, so the next
      // advance reaches the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Capability instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("attributes".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        Map<String, String> map = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key = jsonParser.getText();
          jsonParser.nextToken();
          // JSON null values are kept as null entries rather than dropped, and serialize writes
          // them back as null.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map.put(key, null);
          } else {
            map.put(key, jsonParser.getValueAsString(null));
          }
        }
        instance.setAttributes(map);
      } else {
        instance.setAttributes(null);
      }
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Capability object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    Map<String, String> lmap = object.getAttributes();
    if (lmap != null) {
      jsonGenerator.writeFieldName("attributes");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, String> entry13 : lmap.entrySet()) {
        jsonGenerator.writeFieldName(entry13.getKey().toString());

        if (entry13.getValue()!=null){
        jsonGenerator.writeString(entry13.getValue());} else {
        jsonGenerator.writeNull();}
      }
      jsonGenerator.writeEndObject();
    }

    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
