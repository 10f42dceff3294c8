/*
 * Maps OAuthCallbackRto, whose only JSON key "data" holds an OAuthCallbackDataRto, by handing that
 * nested value to LoganSquare's mapper for the inner type. parse and serialize use the same key
 * loop and null rules as the inner mapper. An absent "data", or one that is not an object, leaves
 * the field null.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OAuthCallbackRto$$JsonObjectMapper extends JsonMapper<OAuthCallbackRto> {
  /**
   * Fetched once from LoganSquare when the class loads and shared by parse and serialize.
   */
  private static final JsonMapper<OAuthCallbackDataRto> COM_BRAVOLIO_MAIL_RTO_OAUTHCALLBACKDATARTO__JSONOBJECTMAPPER = LoganSquare.mapperFor(OAuthCallbackDataRto.class);

  @Override
  public OAuthCallbackRto parse(JsonParser parser) throws IOException {
    OAuthCallbackRto instance = new OAuthCallbackRto();
    // A parser that has not yet been started has no current token, so it is advanced once; a
    // nested call already sits on START_OBJECT.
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
  public void parseField(OAuthCallbackRto instance, String fieldName, JsonParser parser) throws IOException {
    if ("data".equals(fieldName)) {
      // The inner parse starts on the value token and reads through its matching END_OBJECT. If
      // the value is null or a string, it returns null after skipping, so the outer skipChildren
      // finds nothing left to skip.
      instance.setData(COM_BRAVOLIO_MAIL_RTO_OAUTHCALLBACKDATARTO__JSONOBJECTMAPPER.parse(parser));
    }
  }

  @Override
  public void serialize(OAuthCallbackRto object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.getData() != null) {
      generator.writeFieldName("data");
      // Passing true makes the inner mapper write its own braces after the field name.
      COM_BRAVOLIO_MAIL_RTO_OAUTHCALLBACKDATARTO__JSONOBJECTMAPPER.serialize(object.getData(), generator, true);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
