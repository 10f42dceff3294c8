package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import d.c.a.a.JsonGenerator;
import d.c.a.a.JsonParser;
import d.c.a.a.JsonToken;

import java.io.IOException;

/**
 * Maps code and details. Details are handed to the Details mapper and may come back null.
 */
public final class AutoDiscoveryRto$Error$$JsonObjectMapper extends JsonMapper<AutoDiscoveryRto.Error> {
  private static final JsonMapper<AutoDiscoveryRto.Error.Details> COM_BRAVOLIO_MAIL_RTO_AUTODISCOVERYRTO_ERROR_DETAILS__JSONOBJECTMAPPER = LoganSquare.mapperFor(AutoDiscoveryRto.Error.Details.class);

  @Override
  public AutoDiscoveryRto.Error parse(JsonParser jsonParser) throws IOException {
    AutoDiscoveryRto.Error instance = new AutoDiscoveryRto.Error();
    if (jsonParser.l() == null) {
      jsonParser.L();
    }
    // A non-object value, such as "error": null, yields null instead of an empty Error.
    if (jsonParser.l() != JsonToken.START_OBJECT) {
      jsonParser.M();
      return null;
    }
    while (jsonParser.L() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.k();
      jsonParser.L();
      parseField(instance, fieldName, jsonParser);
      jsonParser.M();
    }
    return instance;
  }

  @Override
  public void parseField(AutoDiscoveryRto.Error instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Field names other than code and details are ignored.
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.H(null);
    } else if ("details".equals(fieldName)) {
      instance.details = COM_BRAVOLIO_MAIL_RTO_AUTODISCOVERYRTO_ERROR_DETAILS__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(AutoDiscoveryRto.Error object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Nested mappers are called with writeStartAndEnd true, so each nested value runs its own
    // E()/n() pair.
    if (writeStartAndEnd) {
      jsonGenerator.E();
    }

    if (object.getCode() != null) {
      jsonGenerator.H("code", object.getCode());
    }

    if (object.getDetails() != null) {
      jsonGenerator.o("details");
      COM_BRAVOLIO_MAIL_RTO_AUTODISCOVERYRTO_ERROR_DETAILS__JSONOBJECTMAPPER.serialize(object.getDetails(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.n();
    }
  }
}
