/*
 * Reads and writes AccountProvider as a JSON object with the keys id, name, oauth and preset. The
 * nested oauth and preset objects are handed to the mappers for AccountProviderOAuth and
 * AccountProviderPreset. parse walks the object one field at a time and lets parseField call the
 * matching setter, while serialize writes only the properties that are non-null.
 */
package com.bravolio.mail.account;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AccountProvider$$JsonObjectMapper extends JsonMapper<AccountProvider> {
  /**
   * The nested mappers are looked up once when the class loads and are shared by every parse and
   * serialize call.
   */
  private static final JsonMapper<AccountProviderOAuth> COM_BRAVOLIO_MAIL_ACCOUNT_ACCOUNTPROVIDEROAUTH__JSONOBJECTMAPPER = LoganSquare.mapperFor(AccountProviderOAuth.class);

  private static final JsonMapper<AccountProviderPreset> COM_BRAVOLIO_MAIL_ACCOUNT_ACCOUNTPROVIDERPRESET__JSONOBJECTMAPPER = LoganSquare.mapperFor(AccountProviderPreset.class);

  @Override
  public AccountProvider parse(JsonParser jsonParser) throws IOException {
    AccountProvider instance = new AccountProvider();
    // A parser that has not read anything yet has no current token, so it is moved onto the first
    // one. A parser handed in by an enclosing mapper already sits on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or a string, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, which parseField expects to be the current
      // token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any array or object value that parseField did not consume, so a nested value under
      // an unknown key cannot throw the loop out of step. After a nested parse the parser already
      // sits on END_OBJECT and this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AccountProvider instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively, and unknown keys fall through with no effect.
    if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("oauth".equals(fieldName)) {
      instance.setOauth(COM_BRAVOLIO_MAIL_ACCOUNT_ACCOUNTPROVIDEROAUTH__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("preset".equals(fieldName)) {
      instance.setPreset(COM_BRAVOLIO_MAIL_ACCOUNT_ACCOUNTPROVIDERPRESET__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(AccountProvider object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    // A null oauth or preset leaves its key out entirely, so parsing the output gives null for it
    // again.
    if (object.getOauth() != null) {
      jsonGenerator.writeFieldName("oauth");
      COM_BRAVOLIO_MAIL_ACCOUNT_ACCOUNTPROVIDEROAUTH__JSONOBJECTMAPPER.serialize(object.getOauth(), jsonGenerator, true);
    }
    if (object.getPreset() != null) {
      jsonGenerator.writeFieldName("preset");
      COM_BRAVOLIO_MAIL_ACCOUNT_ACCOUNTPROVIDERPRESET__JSONOBJECTMAPPER.serialize(object.getPreset(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
