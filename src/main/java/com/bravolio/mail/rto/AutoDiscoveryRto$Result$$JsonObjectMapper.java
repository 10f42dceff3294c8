package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;

import d.c.a.a.JsonGenerator;
import d.c.a.a.JsonParser;
import d.c.a.a.JsonToken;

import java.io.IOException;

/**
 * Only url is mapped. A non-object result value parses to null, and AutoDiscoveryRto.getResultUrl
 * then throws NullPointerException.
 */
public final class AutoDiscoveryRto$Result$$JsonObjectMapper extends JsonMapper<AutoDiscoveryRto.Result> {
  @Override
  public AutoDiscoveryRto.Result parse(JsonParser jsonParser) throws IOException {
    AutoDiscoveryRto.Result instance = new AutoDiscoveryRto.Result();
    if (jsonParser.l() == null) {
      jsonParser.L();
    }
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
  public void parseField(AutoDiscoveryRto.Result instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("url".equals(fieldName)) {
      instance.url = jsonParser.H(null);
    }
  }

  @Override
  public void serialize(AutoDiscoveryRto.Result object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.E();
    }

    // A null url is left out of the output.
    if (object.getUrl() != null) {
      jsonGenerator.H("url", object.getUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.n();
    }
  }
}
