/*
 * Converts AccountRto to and from JSON with the LoganSquare streaming API on Jackson. parse walks
 * one JSON object and hands each field's value token to parseField. Nested folders, aliases and
 * standard folders go to the shared mappers for those types. serialize writes the same keys back,
 * leaving out null strings, lists and nested objects while always writing the int and boolean
 * fields.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AccountRto$$JsonObjectMapper extends JsonMapper<AccountRto> {
  /**
   * Mappers for the nested types, looked up once when the class loads and shared by every parse
   * and serialize call.
   */
  private static final JsonMapper<FolderRto> COM_BRAVOLIO_MAIL_RTO_FOLDERRTO__JSONOBJECTMAPPER = LoganSquare.mapperFor(FolderRto.class);

  private static final JsonMapper<AliasRto> COM_BRAVOLIO_MAIL_RTO_ALIASRTO__JSONOBJECTMAPPER = LoganSquare.mapperFor(AliasRto.class);

  private static final JsonMapper<StandardFoldersRto> COM_BRAVOLIO_MAIL_RTO_STANDARDFOLDERSRTO__JSONOBJECTMAPPER = LoganSquare.mapperFor(StandardFoldersRto.class);

  @Override
  public AccountRto parse(JsonParser jsonParser) throws IOException {
    AccountRto instance = new AccountRto();
    // A fresh parser has no current token, so advance once; nested calls arrive already on
    // START_OBJECT and skip this step.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value yields null; skipChildren consumes a whole array here, leaving the
    // parser on its END_ARRAY so an enclosing loop goes on with the next token.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a FIELD_NAME, then steps onto its value token before dispatch.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For a nested value parseField ignored, such as {"extra":{"a":1}}, this skips to the
      // matching END_OBJECT; after a consumed array or object the parser already sits on its end
      // token and this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AccountRto instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys fall through every branch and are ignored; keys missing from the JSON leave the
    // field at its Java default (null, 0 or false).
    if ("accountName".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or for an object or array value.
      instance.setAccountName(jsonParser.getValueAsString(null));
    } else if ("aliases".equals(fieldName)) {
      // Any non-array value, including JSON null, clears the list rather than leaving it
      // untouched.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AliasRto> collection1 = new ArrayList<AliasRto>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The element mapper starts on the token the loop just read; a non-object element is
          // added as null, so [{"address":"a"},5] gives a two-item list whose second item is null.
          AliasRto item1 = COM_BRAVOLIO_MAIL_RTO_ALIASRTO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setAliases(collection1);
      } else {
        instance.setAliases(null);
      }
    } else if ("canSend".equals(fieldName)) {
      // getValueAsBoolean returns false for values it cannot convert, such as a JSON null.
      instance.setCanSend(jsonParser.getValueAsBoolean());
    } else if ("folders".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FolderRto> collection1 = new ArrayList<FolderRto>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          FolderRto item1 = COM_BRAVOLIO_MAIL_RTO_FOLDERRTO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setFolders(collection1);
      } else {
        instance.setFolders(null);
      }
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("login".equals(fieldName)) {
      instance.setLogin(jsonParser.getValueAsString(null));
    } else if ("mailOAuth".equals(fieldName)) {
      instance.setMailOAuth(jsonParser.getValueAsString(null));
    } else if ("mailPort".equals(fieldName)) {
      // getValueAsInt returns 0 for values it cannot convert, so a JSON null gives port 0.
      instance.setMailPort(jsonParser.getValueAsInt());
    } else if ("mailProtocol".equals(fieldName)) {
      instance.setMailProtocol(jsonParser.getValueAsString(null));
    } else if ("mailSecure".equals(fieldName)) {
      instance.setMailSecure(jsonParser.getValueAsBoolean());
    } else if ("mailServer".equals(fieldName)) {
      instance.setMailServer(jsonParser.getValueAsString(null));
    } else if ("mailStartTLS".equals(fieldName)) {
      instance.setMailStartTLS(jsonParser.getValueAsBoolean());
    } else if ("password".equals(fieldName)) {
      instance.setPassword(jsonParser.getValueAsString(null));
    } else if ("personalName".equals(fieldName)) {
      instance.setPersonalName(jsonParser.getValueAsString(null));
    } else if ("primaryAddress".equals(fieldName)) {
      instance.setPrimaryAddress(jsonParser.getValueAsString(null));
    } else if ("standardFolders".equals(fieldName)) {
      // A non-object value here stores null, because the nested mapper returns null for it.
      instance.setStandardFolders(COM_BRAVOLIO_MAIL_RTO_STANDARDFOLDERSRTO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("transportAuth".equals(fieldName)) {
      instance.setTransportAuth(jsonParser.getValueAsString(null));
    } else if ("transportLogin".equals(fieldName)) {
      instance.setTransportLogin(jsonParser.getValueAsString(null));
    } else if ("transportOAuth".equals(fieldName)) {
      instance.setTransportOAuth(jsonParser.getValueAsString(null));
    } else if ("transportPassword".equals(fieldName)) {
      instance.setTransportPassword(jsonParser.getValueAsString(null));
    } else if ("transportPort".equals(fieldName)) {
      instance.setTransportPort(jsonParser.getValueAsInt());
    } else if ("transportSecure".equals(fieldName)) {
      instance.setTransportSecure(jsonParser.getValueAsBoolean());
    } else if ("transportServer".equals(fieldName)) {
      instance.setTransportServer(jsonParser.getValueAsString(null));
    } else if ("transportStartTLS".equals(fieldName)) {
      instance.setTransportStartTLS(jsonParser.getValueAsBoolean());
    } else if ("userName".equals(fieldName)) {
      instance.setUserName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(AccountRto object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out, so parsing the output leaves them null again.
    if (object.getAccountName() != null) {
      jsonGenerator.writeStringField("accountName", object.getAccountName());
    }
    List<AliasRto> lslists = object.getAliases();
    if (lslists != null) {
      jsonGenerator.writeFieldName("aliases");
      jsonGenerator.writeStartArray();
      // Null elements are skipped, so a list [a, null] is written as one object and reads back
      // with one item.
      for (AliasRto lslistsElement : lslists) {
        if (lslistsElement != null) {
          // Passing true makes each element a complete object inside the array.
          COM_BRAVOLIO_MAIL_RTO_ALIASRTO__JSONOBJECTMAPPER.serialize(lslistsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Primitive fields are always written, so defaults such as false and 0 appear in the output
    // even when never set.
    jsonGenerator.writeBooleanField("canSend", object.isCanSend());
    List<FolderRto> lslists1;
    lslists1 = object.getFolders();
    if (lslists1 != null) {
      jsonGenerator.writeFieldName("folders");
      jsonGenerator.writeStartArray();
      for (FolderRto lslistsElement : lslists1) {
        if (lslistsElement != null) {
          COM_BRAVOLIO_MAIL_RTO_FOLDERRTO__JSONOBJECTMAPPER.serialize(lslistsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    if (object.getLogin() != null) {
      jsonGenerator.writeStringField("login", object.getLogin());
    }
    if (object.getMailOAuth() != null) {
      jsonGenerator.writeStringField("mailOAuth", object.getMailOAuth());
    }
    jsonGenerator.writeNumberField("mailPort", object.getMailPort());
    if (object.getMailProtocol() != null) {
      jsonGenerator.writeStringField("mailProtocol", object.getMailProtocol());
    }
    jsonGenerator.writeBooleanField("mailSecure", object.isMailSecure());
    if (object.getMailServer() != null) {
      jsonGenerator.writeStringField("mailServer", object.getMailServer());
    }
    jsonGenerator.writeBooleanField("mailStartTLS", object.isMailStartTLS());
    if (object.getPassword() != null) {
      jsonGenerator.writeStringField("password", object.getPassword());
    }
    if (object.getPersonalName() != null) {
      jsonGenerator.writeStringField("personalName", object.getPersonalName());
    }
    if (object.getPrimaryAddress() != null) {
      jsonGenerator.writeStringField("primaryAddress", object.getPrimaryAddress());
    }
    if (object.getStandardFolders() != null) {
      // The key must be written before the nested mapper call, which then emits the value object.
      jsonGenerator.writeFieldName("standardFolders");
      COM_BRAVOLIO_MAIL_RTO_STANDARDFOLDERSRTO__JSONOBJECTMAPPER.serialize(object.getStandardFolders(), jsonGenerator, true);
    }
    if (object.getTransportAuth() != null) {
      jsonGenerator.writeStringField("transportAuth", object.getTransportAuth());
    }
    if (object.getTransportLogin() != null) {
      jsonGenerator.writeStringField("transportLogin", object.getTransportLogin());
    }
    if (object.getTransportOAuth() != null) {
      jsonGenerator.writeStringField("transportOAuth", object.getTransportOAuth());
    }
    if (object.getTransportPassword() != null) {
      jsonGenerator.writeStringField("transportPassword", object.getTransportPassword());
    }
    jsonGenerator.writeNumberField("transportPort", object.getTransportPort());
    jsonGenerator.writeBooleanField("transportSecure", object.isTransportSecure());
    if (object.getTransportServer() != null) {
      jsonGenerator.writeStringField("transportServer", object.getTransportServer());
    }
    jsonGenerator.writeBooleanField("transportStartTLS", object.isTransportStartTLS());
    if (object.getUserName() != null) {
      jsonGenerator.writeStringField("userName", object.getUserName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
