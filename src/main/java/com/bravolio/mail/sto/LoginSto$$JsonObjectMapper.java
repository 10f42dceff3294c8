/*
 * Reads a LoginSto from a JSON object and writes one back out, using Jackson streaming tokens
 * under LoganSquare's JsonMapper contract. parse walks the object's keys and hands each one to
 * parseField, which fills the matching setter. serialize writes the three string properties under
 * the same key names, leaving out any that are null.
 */
package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LoginSto$$JsonObjectMapper extends JsonMapper<LoginSto> {
  @Override
  public LoginSto parse(JsonParser jp) throws IOException {
    LoginSto instance = new LoginSto();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Input that does not begin with an object, such as a bare string or an array, has its value
    // skipped and yields null, not an empty LoginSto.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Skips an object or array value that parseField left unread, for example under an unknown
      // key, so the next nextToken lands on the following key.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LoginSto instance, String fieldName, JsonParser jp) throws IOException {
    if ("clientId".equals(fieldName)) {
      // getValueAsString(null) yields null for JSON null, objects and arrays, and yields the text
      // of numbers and booleans.
      instance.setClientId(jp.getValueAsString(null));
    } else if ("password".equals(fieldName)) {
      instance.setPassword(jp.getValueAsString(null));
    } else if ("username".equals(fieldName)) {
      instance.setUsername(jp.getValueAsString(null));
    }
  }

  @Override
  public void serialize(LoginSto object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.getClientId() != null) {
      jgen.writeStringField("clientId",object.getClientId());
    }
    if (object.getPassword() != null) {
      jgen.writeStringField("password",object.getPassword());
    }
    if (object.getUsername() != null) {
      jgen.writeStringField("username",object.getUsername());
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
