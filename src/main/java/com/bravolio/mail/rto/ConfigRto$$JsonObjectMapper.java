/*
 * Converts ConfigRto to and from JSON. parse reads one object into a ConfigRto that starts with
 * its own defaults, building a Capability list through the Capability mapper and a
 * string-to-string properties map; it sets values through the class's setters rather than its
 * fields. serialize writes the reference fields only when they are non-null, but it always writes
 * the four primitive fields.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bravolio.mail.model.Capability;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ConfigRto$$JsonObjectMapper extends JsonMapper<ConfigRto> {
  private static final JsonMapper<Capability> COM_BRAVOLIO_MAIL_MODEL_CAPABILITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Capability.class);

  @Override
  public ConfigRto parse(JsonParser jsonParser) throws IOException {
    // Because parsing starts from the constructor's defaults, a field missing from the JSON keeps
    // its default; for example, no "maxUploadSize" leaves Long.MAX_VALUE.
    ConfigRto instance = new ConfigRto();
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
  public void parseField(ConfigRto instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("capabilities".equals(fieldName)) {
      // Any value other than an array, JSON null included, sets capabilities to null rather than
      // to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Capability> collection1 = new ArrayList<Capability>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Capability collection1_item1;

          // Each element is passed to the Capability mapper while the parser sits on that
          // element's first token. The loop's nextToken relies on that mapper stopping on the
          // element's last token.
          collection1_item1 = COM_BRAVOLIO_MAIL_MODEL_CAPABILITY__JSONOBJECTMAPPER.parse(jsonParser);

          collection1.add(collection1_item1);
        }
        instance.setCapabilities(collection1);
      } else {
        instance.setCapabilities(null);
      }
    } else if ("deleteDraftOnTransport".equals(fieldName)) {
      // getValueAsBoolean returns false for null or for anything other than true, a non-zero
      // integer or the string "true".
      instance.setDeleteDraftOnTransport(jsonParser.getValueAsBoolean());
    } else if ("maxUploadAttachmentSize".equals(fieldName)) {
      // getValueAsLong falls back to 0, so "maxUploadAttachmentSize": null or "abc" replaces the
      // Long.MAX_VALUE default with 0, while an absent field keeps the default.
      instance.setMaxUploadAttachmentSize(jsonParser.getValueAsLong());
    } else if ("maxUploadSize".equals(fieldName)) {
      instance.setMaxUploadSize(jsonParser.getValueAsLong());
    } else if ("namespace".equals(fieldName)) {
      instance.setNamespace(jsonParser.getValueAsString(null));
    } else if ("properties".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, String> mapValue = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // On a FIELD_NAME token, getText returns the name, which becomes the map key; nextToken
          // then moves onto that key's value.
          String key = jsonParser.getText();
          jsonParser.nextToken();
          if(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            mapValue.put(key, null);
          } else {
            // Scalars are stored as text, so 3 becomes "3" and true becomes "true".
            String value = jsonParser.getValueAsString(null);
            mapValue.put(key, value);
          }
        }
        instance.setProperties(mapValue);
      } else {
        instance.setProperties(null);
      }
    } else if ("purgeOnDeletion".equals(fieldName)) {
      instance.setPurgeOnDeletion(jsonParser.getValueAsBoolean());
    }
  }

  @Override
  public void serialize(ConfigRto object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<Capability> lcapabilities = object.getCapabilities();
    if (lcapabilities != null) {
      jsonGenerator.writeFieldName("capabilities");
      jsonGenerator.writeStartArray();

      for (Capability elementcapabilities : lcapabilities) {
        // Null elements are dropped, so the written array can be shorter than the list.
        if (elementcapabilities != null) {
          COM_BRAVOLIO_MAIL_MODEL_CAPABILITY__JSONOBJECTMAPPER.serialize(elementcapabilities, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // Primitives have no null to test, so these fields are always written, defaults included; an
    // untouched config writes maxUploadSize as 9223372036854775807.
    jsonGenerator.writeBooleanField("deleteDraftOnTransport", object.isDeleteDraftOnTransport());

    jsonGenerator.writeNumberField("maxUploadAttachmentSize", object.getMaxUploadAttachmentSize());

    jsonGenerator.writeNumberField("maxUploadSize", object.getMaxUploadSize());

    if (object.getNamespace() != null) {
      jsonGenerator.writeStringField("namespace", object.getNamespace());
    }

    Map<String, String> lproperties = object.getProperties();
    if (lproperties != null) {
      jsonGenerator.writeFieldName("properties");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, String> entry : lproperties.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        if(entry.getValue() != null) {
          jsonGenerator.writeString(entry.getValue());
        } else {
          // Null values are written as JSON null, which matches how parse stores them, so such
          // keys survive a round trip.
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }

    jsonGenerator.writeBooleanField("purgeOnDeletion", object.isPurgeOnDeletion());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
