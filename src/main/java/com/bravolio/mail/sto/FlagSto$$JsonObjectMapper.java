/*
 * Turns FlagSto into a JSON object with folderId and a mailIds array and back again. parse checks
 * for an opening brace, then reads key by key through parseField and skips any unread nested
 * value. serialize writes folderId and then mailIds, omitting each when null.
 */
package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FlagSto$$JsonObjectMapper extends JsonMapper<FlagSto> {
  @Override
  public FlagSto parse(JsonParser jsonParser)
      throws IOException {
    FlagSto instance = new FlagSto();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Everything but an object is skipped and reported as null, so callers get null for JSON null
    // input.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards nested content under keys that parseField does not read, keeping the loop aligned
      // on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FlagSto instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("folderId".equals(fieldName)) {
      instance.setFolderId(jsonParser.getValueAsString(null));
    } else if ("mailIds".equals(fieldName)) {
      // Only an array fills the list; any other value, JSON null included, leaves mailIds null.
      if(jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> mailIds = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Loops until the closing bracket, storing each element as text; JSON null elements
          // become null entries.
          mailIds.add(jsonParser.getValueAsString(null));
        }
        instance.setMailIds(mailIds);
      } else {
        instance.setMailIds(null);
      }
    }
  }

  @Override
  public void serialize(FlagSto object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getFolderId() != null) {
      jsonGenerator.writeStringField("folderId", object.getFolderId());
    }
    List<String> lsmailIdsList = object.getMailIds();
    if (lsmailIdsList != null) {
      jsonGenerator.writeFieldName("mailIds");
      jsonGenerator.writeStartArray();

      for(String element2 : lsmailIdsList) {
        // Null ids are dropped, so ["x", null, "y"] is written as ["x","y"].
        if(element2 != null){
          jsonGenerator.writeString(element2);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
