/*
 * Converts OAuthInitializationDataRto to and from a flat JSON object with four string keys:
 * authUrl, token, type and uuid. parse loops over the object's keys and sends each to parseField,
 * which matches names exactly and ignores unknown keys. skipChildren then passes over the values
 * of unknown keys. serialize writes the keys in alphabetical order and leaves out null ones, so an
 * object with only token set becomes {"token":"..."}.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OAuthInitializationDataRto$$JsonObjectMapper extends JsonMapper<OAuthInitializationDataRto> {
  @Override
  public OAuthInitializationDataRto parse(JsonParser parser) throws IOException {
    OAuthInitializationDataRto instance = new OAuthInitializationDataRto();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // A value that is not an object is skipped entirely, and null is returned in place of an
    // instance.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    // Each pass reads one key and steps onto its value. The loop stops at this object's own
    // END_OBJECT because nested values are skipped whole.
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(instance, fieldName, parser);
      parser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OAuthInitializationDataRto instance, String fieldName, JsonParser parser) throws IOException {
    if ("authUrl".equals(fieldName)) {
      // getValueAsString(null) returns null for a JSON null, an object or an array, and text for
      // other scalars; for example, 5 becomes "5".
      instance.setAuthUrl(parser.getValueAsString((null)));
    } else if ("token".equals(fieldName)) {
      instance.setToken(parser.getValueAsString((null)));
    } else if ("type".equals(fieldName)) {
      instance.setType(parser.getValueAsString((null)));
    } else if ("uuid".equals(fieldName)) {
      instance.setUuid(parser.getValueAsString((null)));
    }
  }

  @Override
  public void serialize(OAuthInitializationDataRto object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.getAuthUrl() != null) {
      generator.writeStringField("authUrl", object.getAuthUrl());
    }
    if (object.getToken() != null) {
      generator.writeStringField("token", object.getToken());
    }
    if (object.getType() != null) {
      generator.writeStringField("type", object.getType());
    }
    if (object.getUuid() != null) {
      generator.writeStringField("uuid", object.getUuid());
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
