/*
 * Maps the "details" object inside an error: a string "email" and a nested "host" object, which is
 * parsed and written through the Host mapper. parse leaves the parser on the object's closing
 * brace, so the caller's skipChildren does nothing and the caller's next nextToken moves on to the
 * following field.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AutoDiscoveryRto$Error$Details$$JsonObjectMapper extends JsonMapper<AutoDiscoveryRto.Error.Details> {
  private static final JsonMapper<AutoDiscoveryRto.Error.Details.Host> COM_BRAVOLIO_MAIL_RTO_AUTODISCOVERYRTO_ERROR_DETAILS_HOST__JSONOBJECTMAPPER = LoganSquare.mapperFor(AutoDiscoveryRto.Error.Details.Host.class);

  @Override
  public AutoDiscoveryRto.Error.Details parse(JsonParser jsonParser) throws IOException {
    AutoDiscoveryRto.Error.Details instance = new AutoDiscoveryRto.Error.Details();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object start yields null. skipChildren first consumes an array
    // value whole, so "details": [1,2] leaves the parser on the closing bracket rather than inside
    // the array.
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
  public void parseField(AutoDiscoveryRto.Error.Details instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    } else if ("host".equals(fieldName)) {
      instance.host = COM_BRAVOLIO_MAIL_RTO_AUTODISCOVERYRTO_ERROR_DETAILS_HOST__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(AutoDiscoveryRto.Error.Details object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getEmail() != null) {
      // Fields whose value is null are omitted, so the output never contains "email": null.
      jsonGenerator.writeStringField("email", object.getEmail());
    }

    if (object.getHost() != null) {
      jsonGenerator.writeFieldName("host");
      COM_BRAVOLIO_MAIL_RTO_AUTODISCOVERYRTO_ERROR_DETAILS_HOST__JSONOBJECTMAPPER.serialize(object.getHost(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
