/*
 * Maps a single Pin to and from JSON, and the PublicKeyPins mapper calls it for each element of
 * the pins array. Only algorithm and fingerprint are read and written, and other fields are
 * skipped.
 */
package com.bravolio.mail.backend.certificate;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PublicKeyPins$Pin$$JsonObjectMapper extends JsonMapper<PublicKeyPins.Pin> {
  @Override
  public PublicKeyPins.Pin parse(JsonParser jsonParser) throws IOException {
    PublicKeyPins.Pin instance = new PublicKeyPins.Pin();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object element becomes null, and the caller adds that null to the list unchanged.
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
  public void parseField(PublicKeyPins.Pin instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("algorithm".equals(fieldName)) {
      // A JSON null, or a value with no text form, leaves the field null, while a number is kept
      // as its text.
      instance.algorithm = jsonParser.getValueAsString(null);
    } else if ("fingerprint".equals(fieldName)) {
      instance.fingerprint = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PublicKeyPins.Pin object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out, and parseField leaves a missing field null, so nulls survive a
    // round trip.
    if (object.getAlgorithm() != null) {
      jsonGenerator.writeStringField("algorithm", object.getAlgorithm());
    }
    if (object.getFingerprint() != null) {
      jsonGenerator.writeStringField("fingerprint", object.getFingerprint());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
