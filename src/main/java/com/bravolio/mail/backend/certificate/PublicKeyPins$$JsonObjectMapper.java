/*
 * Converts PublicKeyPins to and from JSON with LoganSquare, and PinStore uses it for its saved
 * copy. parse walks one object and hands each field to parseField, which writes the matching field
 * directly and reads the pins array through the Pin mapper. serialize writes includeSubDomains,
 * maxAge, pins and timestamp under the same names that parseField reads.
 */
package com.bravolio.mail.backend.certificate;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PublicKeyPins$$JsonObjectMapper extends JsonMapper<PublicKeyPins> {
  private static final JsonMapper<PublicKeyPins.Pin> COM_BRAVOLIO_MAIL_BACKEND_CERTIFICATE_PUBLICKEYPINS_PIN__JSONOBJECTMAPPER = LoganSquare.mapperFor(PublicKeyPins.Pin.class);

  @Override
  public PublicKeyPins parse(JsonParser jsonParser) throws IOException {
    // The no-argument constructor sets timestamp to now, so JSON without a timestamp field reads
    // as freshly recorded pins.
    PublicKeyPins instance = new PublicKeyPins();
    // A fresh parser has no current token yet, so one token is read to reach the start of the
    // object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null, is skipped and yields null, which
    // PinStore hands back as no pins.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a scalar this does nothing, but after an object or array under an unknown name it
      // moves past the whole value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PublicKeyPins instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("includeSubDomains".equals(fieldName)) {
      instance.includeSubDomains = jsonParser.getValueAsBoolean();
    } else if ("maxAge".equals(fieldName)) {
      instance.maxAge = jsonParser.getValueAsLong();
    } else if ("pins".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PublicKeyPins.Pin> collection0 = new ArrayList<PublicKeyPins.Pin>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection0.add(COM_BRAVOLIO_MAIL_BACKEND_CERTIFICATE_PUBLICKEYPINS_PIN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.pins = collection0;
      } else {
        // A pins value that is not an array, such as null, leaves the list null.
        instance.pins = null;
      }
    } else if ("timestamp".equals(fieldName)) {
      instance.timestamp = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(PublicKeyPins object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("includeSubDomains", object.isIncludeSubDomains());
    jsonGenerator.writeNumberField("maxAge", object.getMaxAge());
    List<PublicKeyPins.Pin> lslist0 = object.getPins();
    if (lslist0 != null) {
      jsonGenerator.writeFieldName("pins");
      jsonGenerator.writeStartArray();
      for (PublicKeyPins.Pin lslistitem0 : lslist0) {
        // Null entries are left out, so a list with a null element reads back shorter.
        if (lslistitem0 != null) {
          COM_BRAVOLIO_MAIL_BACKEND_CERTIFICATE_PUBLICKEYPINS_PIN__JSONOBJECTMAPPER.serialize(lslistitem0, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // timestamp has no getter, so the field is read directly, which works because the mapper
    // shares a package with PublicKeyPins.
    jsonGenerator.writeNumberField("timestamp", object.timestamp);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
