/*
 * Reads and writes UserData as a flat JSON object of string fields, using Jackson's streaming
 * parser and generator. parse walks the field names and hands each value to parseField, which
 * assigns the matching field and ignores unknown names. serialize writes only the fields that are
 * not null.
 */
package com.bravolio.mail.model;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserData$$JsonObjectMapper extends JsonMapper<UserData> {

  public UserData parse(final JsonParser jsonParser) throws IOException {
    UserData instance = new UserData();
    // A parser that has not been advanced has no current token, so it is moved onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, a JSON null included, is skipped and yields null rather than
    // an empty UserData.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, skipChildren passes over an object or array value so the loop lands on
      // the next field name; for a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(UserData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("displayName".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or for a value that is not a scalar.
      instance.displayName = jsonParser.getValueAsString(null);
    } else if ("etag".equals(fieldName)) {
      instance.setEtag(jsonParser.getValueAsString(null));
    } else if ("firstName".equals(fieldName)) {
      instance.firstName = jsonParser.getValueAsString(null);
    } else if ("image".equals(fieldName)) {
      instance.image = jsonParser.getValueAsString(null);
    } else if ("imageType".equals(fieldName)) {
      instance.imageType = jsonParser.getValueAsString(null);
    } else if ("lastName".equals(fieldName)) {
      instance.lastName = jsonParser.getValueAsString(null);
    }
  }

  /**
   * With writeStartAndEnd false, only the fields are written, for a caller that has already opened
   * the enclosing object.
   */
  public void serialize(UserData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getDisplayName() != null) {
      jsonGenerator.writeStringField("displayName", object.getDisplayName());
    }
    if (object.getEtag() != null) {
      jsonGenerator.writeStringField("etag", object.getEtag());
    }
    if (object.getFirstName() != null) {
      jsonGenerator.writeStringField("firstName", object.getFirstName());
    }
    if (object.getImage() != null) {
      jsonGenerator.writeStringField("image", object.getImage());
    }
    if (object.getImageType() != null) {
      jsonGenerator.writeStringField("imageType", object.getImageType());
    }
    if (object.getLastName() != null) {
      jsonGenerator.writeStringField("lastName", object.getLastName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
