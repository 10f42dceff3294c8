/*
 * Maps VersionRto to and from a JSON object with the string keys "version" and
 * "middlewareVersion". parse positions the parser on the opening brace, loops over the keys
 * calling parseField for each value, and skips nested content. serialize writes whichever of the
 * two fields are not null.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VersionRto$$JsonObjectMapper extends JsonMapper<VersionRto> {

  @Override public VersionRto parse(JsonParser parser) throws IOException {
    VersionRto object = new VersionRto();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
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

  @Override public void parseField(VersionRto object, String fieldName, JsonParser parser) throws IOException {
    // A numeric version such as 2 is stored as "2", and any other key is ignored.
    if ("middlewareVersion".equals(fieldName)) {
      object.setMiddlewareVersion(parser.getValueAsString(null));
    } else if ("version".equals(fieldName)) {
      object.setVersion(parser.getValueAsString(null));
    }
  }

  @Override public void serialize(VersionRto object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    if (object.getMiddlewareVersion() != null) {
      generator.writeStringField("middlewareVersion", object.getMiddlewareVersion());
    }

    if (object.getVersion() != null) {
      generator.writeStringField("version", object.getVersion());
    }

    // Closing the object only when this call opened it keeps the start and end writes paired.
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
