/*
 * Maps DeleteSto to and from a JSON object with folderId, a mailIds string array and a purge flag.
 * parse loops over the keys, delegates each value to parseField, then skips whatever that value
 * left unread. serialize writes the same keys back, omitting a null folderId and a null list.
 */
package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DeleteSto$$JsonObjectMapper extends JsonMapper<DeleteSto> {
  @Override
  public DeleteSto parse(JsonParser jsonParser) throws
      IOException {
    DeleteSto instance = new DeleteSto();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input, such as JSON null, produces null, so callers must handle a missing
    // result.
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
  public void parseField(DeleteSto instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("folderId".equals(fieldName)) {
      instance.setFolderId(jsonParser.getValueAsString(null));
    } else if ("mailIds".equals(fieldName)) {
      // Any non-array value, including JSON null, sets mailIds to null instead of an empty list.
      if(jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> mailIds = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is read as text: a JSON null element is stored as null, and a number such
          // as 7 becomes "7".
          mailIds.add(jsonParser.getValueAsString(null));
        }
        instance.setMailIds(mailIds);
      } else {
        instance.setMailIds(null);
      }
    } else if ("purge".equals(fieldName)) {
      // Jackson's coercion decides the value: JSON true gives true, and anything it cannot read as
      // true gives false. A missing purge key keeps the field's default of false.
      instance.setPurge(jsonParser.getValueAsBoolean());
    }
  }

  @Override
  public void serialize(DeleteSto object, JsonGenerator jsonGenerator,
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
        // Null entries are dropped, so ["a", null] is written as ["a"] and reads back one element
        // shorter.
        if(element2 != null) {
          jsonGenerator.writeString(element2);
        }
      }

      jsonGenerator.writeEndArray();
    }
    // purge is a primitive, so it is always written, false included.
    jsonGenerator.writeBooleanField("purge", object.isPurge());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
