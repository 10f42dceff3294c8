/*
 * Converts AutoDiscoveryRto to and from JSON with Jackson's streaming parser and generator. parse
 * walks one JSON object field by field and hands each value to parseField, which fills reqId
 * itself and passes the nested "error" and "result" objects to the mappers in the two static
 * fields, so the whole response tree is read in one pass. serialize mirrors this: it writes only
 * the non-null fields and lets the nested mappers write their own braces.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AutoDiscoveryRto$$JsonObjectMapper extends JsonMapper<AutoDiscoveryRto> {
  private static final JsonMapper<AutoDiscoveryRto.Result> COM_BRAVOLIO_MAIL_RTO_AUTODISCOVERYRTO_RESULT__JSONOBJECTMAPPER = LoganSquare.mapperFor(AutoDiscoveryRto.Result.class);

  private static final JsonMapper<AutoDiscoveryRto.Error> COM_BRAVOLIO_MAIL_RTO_AUTODISCOVERYRTO_ERROR__JSONOBJECTMAPPER = LoganSquare.mapperFor(AutoDiscoveryRto.Error.class);

  @Override
  public AutoDiscoveryRto parse(JsonParser jsonParser) throws IOException {
    AutoDiscoveryRto instance = new AutoDiscoveryRto();
    // A fresh parser has no current token yet, so this advance lets parse accept either a fresh
    // parser or one already sitting on the object's opening brace, as nested calls are.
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
      // Skips the rest of an object or array value that parseField left unread, such as an unknown
      // field holding a nested object. After a nested mapper has returned, the token is already
      // that object's closing brace, so this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AutoDiscoveryRto instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("error".equals(fieldName)) {
      instance.error = COM_BRAVOLIO_MAIL_RTO_AUTODISCOVERYRTO_ERROR__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("reqId".equals(fieldName)) {
      instance.reqId = jsonParser.getValueAsString(null);
    } else if ("result".equals(fieldName)) {
      instance.result = COM_BRAVOLIO_MAIL_RTO_AUTODISCOVERYRTO_RESULT__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(AutoDiscoveryRto object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getError() != null) {
      jsonGenerator.writeFieldName("error");
      COM_BRAVOLIO_MAIL_RTO_AUTODISCOVERYRTO_ERROR__JSONOBJECTMAPPER.serialize(object.getError(), jsonGenerator, true);
    }

    if (object.getReqId() != null) {
      jsonGenerator.writeStringField("reqId", object.getReqId());
    }

    if (object.getResult() != null) {
      jsonGenerator.writeFieldName("result");
      COM_BRAVOLIO_MAIL_RTO_AUTODISCOVERYRTO_RESULT__JSONOBJECTMAPPER.serialize(object.getResult(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
