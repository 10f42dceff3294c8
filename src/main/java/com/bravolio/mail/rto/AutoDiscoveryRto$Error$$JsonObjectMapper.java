/*
 * Reads and writes the "error" object of an auto-discovery response: a string "code" and a nested
 * "details" object, which goes through the Details mapper in the static field. parse returns null
 * rather than an empty Error when the value is not an object, for example "error": null or
 * "error": "x".
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AutoDiscoveryRto$Error$$JsonObjectMapper extends JsonMapper<AutoDiscoveryRto.Error> {
  private static final JsonMapper<AutoDiscoveryRto.Error.Details> COM_BRAVOLIO_MAIL_RTO_AUTODISCOVERYRTO_ERROR_DETAILS__JSONOBJECTMAPPER = LoganSquare.mapperFor(AutoDiscoveryRto.Error.Details.class);

  @Override
  public AutoDiscoveryRto.Error parse(JsonParser jsonParser) throws IOException {
    AutoDiscoveryRto.Error instance = new AutoDiscoveryRto.Error();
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
  public void parseField(AutoDiscoveryRto.Error instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // getValueAsString turns any scalar into text, so a numeric code 404 becomes "404". JSON
      // null, objects and arrays give null.
      instance.code = jsonParser.getValueAsString(null);
    } else if ("details".equals(fieldName)) {
      instance.details = COM_BRAVOLIO_MAIL_RTO_AUTODISCOVERYRTO_ERROR_DETAILS__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(AutoDiscoveryRto.Error object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, only the fields are written, so a caller can add them to an
    // object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getCode() != null) {
      jsonGenerator.writeStringField("code", object.getCode());
    }

    // A null details is left out entirely rather than written as JSON null.
    if (object.getDetails() != null) {
      jsonGenerator.writeFieldName("details");
      COM_BRAVOLIO_MAIL_RTO_AUTODISCOVERYRTO_ERROR_DETAILS__JSONOBJECTMAPPER.serialize(object.getDetails(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
