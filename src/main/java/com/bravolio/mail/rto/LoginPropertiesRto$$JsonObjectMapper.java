/*
 * Maps LoginPropertiesRto to and from a JSON object with contextId and userId string keys, the
 * form nested under LoginRto's properties key.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LoginPropertiesRto$$JsonObjectMapper extends JsonMapper<LoginPropertiesRto> {
  @Override
  public LoginPropertiesRto parse(JsonParser jp) throws IOException {
    LoginPropertiesRto instance = new LoginPropertiesRto();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Non-object input, including JSON null, is skipped and gives null, which LoginRto then stores
    // as its properties.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LoginPropertiesRto instance, String fieldName, JsonParser jp) throws IOException {
    if ("contextId".equals(fieldName)) {
      // getValueAsString(null) turns a number or boolean into its text form and gives null for
      // JSON null or a non-scalar value.
      instance.setContextId(jp.getValueAsString(null));
    } else if ("userId".equals(fieldName)) {
      instance.setUserId(jp.getValueAsString(null));
    }
  }

  @Override
  public void serialize(LoginPropertiesRto object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.getContextId() != null) {
      jgen.writeStringField("contextId", object.getContextId());
    }
    if (object.getUserId() != null) {
      jgen.writeStringField("userId", object.getUserId());
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
