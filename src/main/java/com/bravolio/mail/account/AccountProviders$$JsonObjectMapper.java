/*
 * Reads and writes the AccountProviders wrapper, a JSON object whose providers key holds an array
 * of provider objects. Each element is handed to the AccountProvider mapper. parse loops over the
 * keys and calls parseField, which builds the list, and serialize writes the list back.
 */
package com.bravolio.mail.account;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AccountProviders$$JsonObjectMapper extends JsonMapper<AccountProviders> {
  /**
   * The element mapper is looked up once per class and reused for every list entry.
   */
  private static final JsonMapper<AccountProvider> COM_BRAVOLIO_MAIL_ACCOUNT_ACCOUNTPROVIDER__JSONOBJECTMAPPER = LoganSquare.mapperFor(AccountProvider.class);

  @Override
  public AccountProviders parse(JsonParser jsonParser) throws IOException {
    AccountProviders instance = new AccountProviders();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object top-level value returns null instead of an empty wrapper.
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
  public void parseField(AccountProviders instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("providers".equals(fieldName)) {
      // Any non-array value under providers, including JSON null, sets the list to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<AccountProvider> collection;
        collection = new ArrayList<AccountProvider>();
        // Each nextToken lands on an element's first token, which the item mapper consumes through
        // its closing brace. An element that is not an object comes back as null and is still
        // added, so [{...}, 5] yields a two-entry list whose second entry is null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AccountProvider item;
          item = COM_BRAVOLIO_MAIL_ACCOUNT_ACCOUNTPROVIDER__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.setProviders(collection);
      } else {
        instance.setProviders(null);
      }
    }
  }

  @Override
  public void serialize(AccountProviders object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<AccountProvider> providerList = object.getProviders();
    // A null list leaves the key out, while an empty list writes "providers": [].
    if (providerList != null) {
      jsonGenerator.writeFieldName("providers");
      jsonGenerator.writeStartArray();
      for (AccountProvider provider : providerList) {
        // Null entries are dropped, so the two-entry list from the parse example is written with
        // only one element.
        if (provider != null) {
          COM_BRAVOLIO_MAIL_ACCOUNT_ACCOUNTPROVIDER__JSONOBJECTMAPPER.serialize(provider, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
