package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import d.c.a.a.JsonGenerator;
import d.c.a.a.JsonParser;
import d.c.a.a.JsonToken;

import java.io.IOException;

/**
 * Sits between Error and Host. A missing or non-object host leaves host null, and serialize then
 * omits the "host" key entirely.
 */
public final class AutoDiscoveryRto$Error$Details$$JsonObjectMapper extends JsonMapper<AutoDiscoveryRto.Error.Details> {
  private static final JsonMapper<AutoDiscoveryRto.Error.Details.Host> COM_BRAVOLIO_MAIL_RTO_AUTODISCOVERYRTO_ERROR_DETAILS_HOST__JSONOBJECTMAPPER = LoganSquare.mapperFor(AutoDiscoveryRto.Error.Details.Host.class);

  @Override
  public AutoDiscoveryRto.Error.Details parse(JsonParser jsonParser) throws IOException {
    AutoDiscoveryRto.Error.Details instance = new AutoDiscoveryRto.Error.Details();
    if (jsonParser.l() == null) {
      jsonParser.L();
    }
    // Non-object input returns null, which the Error mapper stores as details = null.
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
  public void parseField(AutoDiscoveryRto.Error.Details instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only email and host are mapped; other names are ignored.
    if ("email".equals(fieldName)) {
      instance.email = jsonParser.H(null);
    } else if ("host".equals(fieldName)) {
      instance.host = COM_BRAVOLIO_MAIL_RTO_AUTODISCOVERYRTO_ERROR_DETAILS_HOST__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(AutoDiscoveryRto.Error.Details object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.E();
    }

    // Each field is written only when non-null, so an empty Details emits nothing but the E()/n()
    // pair when writeStartAndEnd is true.
    if (object.getEmail() != null) {
      jsonGenerator.H("email", object.getEmail());
    }

    if (object.getHost() != null) {
      jsonGenerator.o("host");
      COM_BRAVOLIO_MAIL_RTO_AUTODISCOVERYRTO_ERROR_DETAILS_HOST__JSONOBJECTMAPPER.serialize(object.getHost(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.n();
    }
  }
}
