/*
 * Maps OAuthInitializationRto, an envelope whose one JSON key "data" holds an
 * OAuthInitializationDataRto. The nested value goes to LoganSquare's mapper for the inner type in
 * both directions. A null field is not written, and a "data" that is not an object is read back as
 * null.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OAuthInitializationRto$$JsonObjectMapper extends JsonMapper<OAuthInitializationRto> {
  /**
   * Looked up once from LoganSquare's registry when the class loads and reused for every call.
   */
  private static final JsonMapper<OAuthInitializationDataRto> COM_BRAVOLIO_MAIL_RTO_OAUTHINITIALIZATIONDATARTO__JSONOBJECTMAPPER = LoganSquare.mapperFor(OAuthInitializationDataRto.class);

  @Override
  public OAuthInitializationRto parse(JsonParser parser) throws IOException {
    OAuthInitializationRto instance = new OAuthInitializationRto();
    // Advance only when the parser has not been started, as happens at the top level.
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
      parseField(instance, fieldName, parser);
      parser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OAuthInitializationRto instance, String fieldName, JsonParser parser) throws IOException {
    if ("data".equals(fieldName)) {
      // The inner parse consumes the whole nested object and leaves the parser on its END_OBJECT,
      // so the following skipChildren does nothing.
      instance.setData(COM_BRAVOLIO_MAIL_RTO_OAUTHINITIALIZATIONDATARTO__JSONOBJECTMAPPER.parse(parser));
    }
  }

  @Override
  public void serialize(OAuthInitializationRto object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.getData() != null) {
      generator.writeFieldName("data");
      // true tells the inner mapper to open and close its own object after the "data" name.
      COM_BRAVOLIO_MAIL_RTO_OAUTHINITIALIZATIONDATARTO__JSONOBJECTMAPPER.serialize(object.getData(), generator, true);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
