/*
 * Maps UserDataRto to and from a JSON object holding name, display name and image strings. parse
 * reads key by key, passes each value to parseField, and returns null if the input is not an
 * object. serialize writes the fields in key order and leaves out nulls.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserDataRto$$JsonObjectMapper extends JsonMapper<UserDataRto> {

  @Override public UserDataRto parse(JsonParser parser) throws IOException {
    UserDataRto object = new UserDataRto();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // For a JSON null, parse therefore returns null rather than an empty UserDataRto.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();

      parseField(object, fieldName, parser);

      parser.skipChildren();
    }
    return object;
  }

  /**
   * Only the five listed keys set anything. A nested object under "image" gives getValueAsString
   * nothing to read, so image becomes null and parse then skips that object.
   */
  @Override public void parseField(UserDataRto object, String fieldName, JsonParser parser) throws IOException {
    if ("displayName".equals(fieldName)) {
      object.setDisplayName(parser.getValueAsString(null));
    } else if ("firstName".equals(fieldName)) {
      object.setFirstName(parser.getValueAsString(null));
    } else if ("image".equals(fieldName)) {
      object.setImage(parser.getValueAsString(null));
    } else if ("imageType".equals(fieldName)) {
      object.setImageType(parser.getValueAsString(null));
    } else if ("lastName".equals(fieldName)) {
      object.setLastName(parser.getValueAsString(null));
    }
  }

  /**
   * With writeStartAndEnd false, only the fields are written, so a caller can embed them in an
   * object it has already opened.
   */
  @Override public void serialize(UserDataRto object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    if (object.getDisplayName() != null) {
      generator.writeStringField("displayName", object.getDisplayName());
    }

    if (object.getFirstName() != null) {
      generator.writeStringField("firstName", object.getFirstName());
    }

    if (object.getImage() != null) {
      generator.writeStringField("image", object.getImage());
    }

    if (object.getImageType() != null) {
      generator.writeStringField("imageType", object.getImageType());
    }

    if (object.getLastName() != null) {
      generator.writeStringField("lastName", object.getLastName());
    }

    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
