/*
 * Converts Config to and from JSON with Jackson's streaming API, using the same field loop as the
 * Capability mapper: parse advances to each value, and parseField fills whichever known field
 * matches and ignores the others. Capability list elements are read and written through the
 * Capability mapper held in a static field. serialize always writes both flags and both size
 * limits, and leaves out capabilities, properties and namespace when they are null.
 */
package com.bravolio.mail.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Config$$JsonObjectMapper extends JsonMapper<Config> {

  /**
   * Looked up once when the class loads and reused for every list element in both directions.
   */
  private static final JsonMapper<Capability> COM_BRAVOLIO_MAIL_MODEL_CAPABILITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Capability.class);

  @Override
  public Config parse(JsonParser jsonParser) throws IOException {
    Config instance = new Config();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Config instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("capabilities".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Capability> lcapabilitiesList = new ArrayList<Capability>();
        // Each advance puts the parser on an element's first token, and Capability parse reads the
        // whole element, so the next advance reaches the next element or END_ARRAY. A JSON null
        // element adds a null entry to the list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Capability item;

          item = COM_BRAVOLIO_MAIL_MODEL_CAPABILITY__JSONOBJECTMAPPER.parse(jsonParser);

          lcapabilitiesList.add(item);

        }
        instance.capabilities=lcapabilitiesList;
      } else {
        // A non-array value such as JSON null leaves capabilities null, not empty.
        instance.capabilities=null;
      }
    } else if ("deleteDraftOnTransport".equals(fieldName)) {
      instance.deleteDraftOnTransport=jsonParser.getValueAsBoolean();
    } else if ("maxUploadAttachmentSize".equals(fieldName)) {
      // getValueAsLong gives 0 for a value it cannot convert, which Config treats as a zero limit,
      // not as -1 unlimited.
      instance.maxUploadAttachmentSize=jsonParser.getValueAsLong();
    } else if ("maxUploadSize".equals(fieldName)) {
      instance.maxUploadSize=jsonParser.getValueAsLong();
    } else if ("namespace".equals(fieldName)) {
      instance.namespace=jsonParser.getValueAsString(null);
    } else if ("properties".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        Map<String, String> map = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map.put(key, null);
          } else {
            map.put(key, jsonParser.getValueAsString(null));
          }
        }
        instance.properties=map;
      } else {
        instance.properties=null;
      }
    } else if ("purgeOnDeletion".equals(fieldName)) {
      instance.purgeOnDeletion=jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(Config object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Capability> lstatuses = object.capabilities;
    if (lstatuses != null) {
      jsonGenerator.writeFieldName("capabilities");
      jsonGenerator.writeStartArray();
      for (Capability lstatusesItem : lstatuses) {
        // Null entries are dropped on write, so a list read as [object, null] is written back with
        // one element.
        if (lstatusesItem != null) {
          COM_BRAVOLIO_MAIL_MODEL_CAPABILITY__JSONOBJECTMAPPER.serialize(lstatusesItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeBooleanField("deleteDraftOnTransport", object.isDeleteDraftOnTransport());
    jsonGenerator.writeNumberField("maxUploadAttachmentSize", object.getMaxUploadAttachmentSize());
    // Goes through Config's getMaxUploadSize rather than the raw field, so a stored -1 is written
    // as 9223372036854775807 (Long.MAX_VALUE); the attachment limit above is written as stored.
    jsonGenerator.writeNumberField("maxUploadSize", object.getMaxUploadSize());
    if (object.namespace != null) {
      jsonGenerator.writeStringField("namespace", object.namespace);
    }

    Map<String, String> lmap = object.properties;
    if (lmap != null) {
      jsonGenerator.writeFieldName("properties");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, String> entry67 : lmap.entrySet()) {
        jsonGenerator.writeFieldName(entry67.getKey().toString());

        if (entry67.getValue()!=null){
        jsonGenerator.writeString(entry67.getValue());} else {
        jsonGenerator.writeNull();}
      }
      jsonGenerator.writeEndObject();
    }

    jsonGenerator.writeBooleanField("purgeOnDeletion", object.purgeOnDeletion);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
