/*
 * Converts AccountProviderOAuth to and from a JSON object with the string keys displayName and
 * serviceId. parse drives a loop that calls parseField once per key, and serialize writes the same
 * keys back.
 */
package com.bravolio.mail.account;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AccountProviderOAuth$$JsonObjectMapper extends JsonMapper<AccountProviderOAuth> {
  @Override
  public AccountProviderOAuth parse(JsonParser jsonParser) throws IOException {
    AccountProviderOAuth instance = new AccountProviderOAuth();
    // Advances a parser that has not yet read a token, so that the START_OBJECT check below sees
    // the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including JSON null, is skipped and returns null, which the
    // AccountProvider mapper then stores as an absent oauth.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested arrays or objects under keys that this mapper does not know.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AccountProviderOAuth instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("displayName".equals(fieldName)) {
      // getValueAsString(null) returns null for values it cannot render as text, such as objects
      // or arrays, so those leave the field null.
      instance.setDisplayName(jsonParser.getValueAsString(null));
    } else if ("serviceId".equals(fieldName)) {
      instance.setServiceId(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(AccountProviderOAuth object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the fields are written, for a caller that has already
    // opened the enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getDisplayName() != null) {
      jsonGenerator.writeStringField("displayName", object.getDisplayName());
    }
    if (object.getServiceId() != null) {
      jsonGenerator.writeStringField("serviceId", object.getServiceId());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
