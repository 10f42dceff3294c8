package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bravolio.mail.model.Capability;

import d.c.a.a.JsonGenerator;
import d.c.a.a.JsonParser;
import d.c.a.a.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields are set through Lombok setters. Unmatched names are ignored, and a repeated name keeps
 * its last value.
 */
public final class ConfigRto$$JsonObjectMapper extends JsonMapper<ConfigRto> {
  private static final JsonMapper<Capability> COM_BRAVOLIO_MAIL_MODEL_CAPABILITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Capability.class);

  @Override
  public ConfigRto parse(JsonParser jsonParser) throws IOException {
    ConfigRto instance = new ConfigRto();
    if (jsonParser.l() == null) {
      jsonParser.L();
    }
    if (jsonParser.l() != JsonToken.START_OBJECT) {
      jsonParser.M();
      return null;
    }
    while (jsonParser.L() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.k();
      jsonParser.L();
      parseField(instance, fieldName, jsonParser);
      jsonParser.M();
    }
    return instance;
  }

  @Override
  public void parseField(ConfigRto instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Any non-array value, including JSON null, sets capabilities to null.
    if ("capabilities".equals(fieldName)) {
      if (jsonParser.l() == JsonToken.START_ARRAY) {
        ArrayList<Capability> collection1 = new ArrayList<Capability>();
        while (jsonParser.L() != JsonToken.END_ARRAY) {
          Capability collection1_item1;

          // A non-object element parses to null and is still added, so [null, {...}] gives a
          // two-element list.
          collection1_item1 = COM_BRAVOLIO_MAIL_MODEL_CAPABILITY__JSONOBJECTMAPPER.parse(jsonParser);

          collection1.add(collection1_item1);
        }
        instance.setCapabilities(collection1);
      } else {
        instance.setCapabilities(null);
      }
    } else if ("deleteDraftOnTransport".equals(fieldName)) {
      instance.setDeleteDraftOnTransport(jsonParser.w());
    } else if ("maxUploadAttachmentSize".equals(fieldName)) {
      instance.setMaxUploadAttachmentSize(jsonParser.E());
    } else if ("maxUploadSize".equals(fieldName)) {
      instance.setMaxUploadSize(jsonParser.E());
    } else if ("namespace".equals(fieldName)) {
      instance.setNamespace(jsonParser.H(null));
    } else if ("properties".equals(fieldName)) {
      // Any non-object value sets properties to null. Inside the object a repeated key keeps its
      // last value, because HashMap.put replaces it.
      if (jsonParser.l() == JsonToken.START_OBJECT) {
        HashMap<String, String> mapValue = new HashMap<String, String>();
        while (jsonParser.L() != JsonToken.END_OBJECT) {
          String key = jsonParser.v();
          jsonParser.L();
          // A JSON null value is stored as a null map entry, so the key stays present.
          if(jsonParser.l() == JsonToken.VALUE_NULL) {
            mapValue.put(key, null);
          } else {
            String value = jsonParser.H(null);
            mapValue.put(key, value);
          }
        }
        instance.setProperties(mapValue);
      } else {
        instance.setProperties(null);
      }
    } else if ("purgeOnDeletion".equals(fieldName)) {
      instance.setPurgeOnDeletion(jsonParser.w());
    }
  }

  @Override
  public void serialize(ConfigRto object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.E();
    }

    List<Capability> lcapabilities = object.getCapabilities();
    if (lcapabilities != null) {
      jsonGenerator.o("capabilities");
      jsonGenerator.B();

      // Null elements are skipped, so the two-element list from [null, {...}] is written back as a
      // one-element array.
      for (Capability elementcapabilities : lcapabilities) {
        if (elementcapabilities != null) {
          COM_BRAVOLIO_MAIL_MODEL_CAPABILITY__JSONOBJECTMAPPER.serialize(elementcapabilities, jsonGenerator, true);
        }
      }

      jsonGenerator.l();
    }

    // The primitive fields are always written, defaults included, so an unset maxUploadSize goes
    // out as 9223372036854775807.
    jsonGenerator.k("deleteDraftOnTransport", object.isDeleteDraftOnTransport());

    jsonGenerator.A("maxUploadAttachmentSize", object.getMaxUploadAttachmentSize());

    jsonGenerator.A("maxUploadSize", object.getMaxUploadSize());

    if (object.getNamespace() != null) {
      jsonGenerator.H("namespace", object.getNamespace());
    }

    Map<String, String> lproperties = object.getProperties();
    if (lproperties != null) {
      jsonGenerator.o("properties");
      jsonGenerator.E();
      for (Map.Entry<String, String> entry : lproperties.entrySet()) {
        jsonGenerator.o(entry.getKey().toString());
        if(entry.getValue() != null) {
          jsonGenerator.G(entry.getValue());
        }
      }
      jsonGenerator.n();
    }

    jsonGenerator.k("purgeOnDeletion", object.isPurgeOnDeletion());
    if (writeStartAndEnd) {
      jsonGenerator.n();
    }
  }
}
