/*
 * Reads and writes a DeleteMoveRto JSON object whose only key, "mailIds", holds an array of
 * strings. parse steps through the object's keys and passes each value to parseField, skipping
 * keys it does not know. serialize writes the array back, or leaves the key out entirely when the
 * list is null.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DeleteMoveRto$$JsonObjectMapper extends JsonMapper<DeleteMoveRto> {

  @Override
  public DeleteMoveRto parse(JsonParser jp) throws IOException {
    DeleteMoveRto instance = new DeleteMoveRto();
    // Advances a parser that has not yet been started; a parser already positioned on an object is
    // used as is.
    if (jp.currentToken() == null) {
      jp.nextToken();
    }
    if (jp.currentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      // A value that is not an object, such as null, gives null rather than an empty instance.
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.currentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DeleteMoveRto instance, String fieldName, JsonParser jp) throws IOException {
    if ("mailIds".equals(fieldName)) {
      if (jp.currentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element becomes a null entry in the list.
          collection1.add(jp.getValueAsString(null));
        }
        instance.setMailIds(collection1);
      } else {
        instance.setMailIds(null);
      }
    }
  }

  @Override
  public void serialize(DeleteMoveRto object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }

    List<String> lmailIds = object.getMailIds();
    if (lmailIds != null) {
      jgen.writeFieldName("mailIds");
      jgen.writeStartArray();

      for (String mailIdsElement : lmailIds) {
        // Null entries are dropped here, so they do not survive a write followed by a read.
        if (mailIdsElement != null) {
          jgen.writeString(mailIdsElement);
        }
      }

      jgen.writeEndArray();
    }

    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
