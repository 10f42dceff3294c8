package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;

import d.c.a.a.JsonGenerator;
import d.c.a.a.JsonParser;
import d.c.a.a.JsonToken;

import java.io.IOException;

public final class AutoDiscoveryRto$Error$Details$Host$$JsonObjectMapper extends JsonMapper<AutoDiscoveryRto.Error.Details.Host> {
  @Override
  public AutoDiscoveryRto.Error.Details.Host parse(JsonParser jsonParser) throws IOException {
    AutoDiscoveryRto.Error.Details.Host instance = new AutoDiscoveryRto.Error.Details.Host();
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
  public void parseField(AutoDiscoveryRto.Error.Details.Host instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("blacklisted".equals(fieldName)) {
      // blacklisted is a Boolean, not a boolean, so it has three states: null when absent or JSON
      // null, otherwise the value from w(). VALUE_NULL is checked first, so w() is never reached
      // on a null token.
      instance.blacklisted = jsonParser.l() != JsonToken.VALUE_NULL ? jsonParser.w() : null;
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.H(null);
    }
  }

  @Override
  public void serialize(AutoDiscoveryRto.Error.Details.Host object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.E();
    }

    // A null blacklisted is omitted instead of being written as false.
    if (object.getBlacklisted() != null) {
      jsonGenerator.k("blacklisted", object.getBlacklisted());
    }

    if (object.getUrl() != null) {
      jsonGenerator.H("url", object.getUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.n();
    }
  }
}
