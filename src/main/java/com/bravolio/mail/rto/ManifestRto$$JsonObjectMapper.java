/*
 * Reads and writes the two ManifestRto fields as a JSON object, using the same loop as the other
 * mappers: parse advances onto an opening brace, hands each key's value to parseField and skips
 * whatever that leaves unread. Unknown keys are ignored.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ManifestRto$$JsonObjectMapper extends JsonMapper<ManifestRto> {
  @Override
  public ManifestRto parse(JsonParser jsonParser) throws IOException {
    ManifestRto instance = new ManifestRto();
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
  public void parseField(ManifestRto instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("allowOnlyUsernameForLogin".equals(fieldName)) {
      // getValueAsBoolean returns false for any value it cannot read as true, and an absent key
      // leaves the field false as well.
      instance.allowOnlyUsernameForLogin = jsonParser.getValueAsBoolean();
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ManifestRto object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The boolean is always written, while version is written only when non-null, so a null
    // version stays null after a round trip.
    jsonGenerator.writeBooleanField("allowOnlyUsernameForLogin", object.isAllowOnlyUsernameForLogin());

    if (object.getVersion() != null) {
      jsonGenerator.writeStringField("version", object.getVersion());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
