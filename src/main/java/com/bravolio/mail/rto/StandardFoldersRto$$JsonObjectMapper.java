/*
 * Reads and writes StandardFoldersRto as a flat JSON object of seven string ids, whose keys match
 * the field names exactly. parse checks for an opening brace, then for each key moves to its
 * value, lets parseField store it and skips any nested content. serialize emits only the fields
 * that are not null.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StandardFoldersRto$$JsonObjectMapper extends JsonMapper<StandardFoldersRto> {

  @Override public StandardFoldersRto parse(JsonParser parser) throws IOException {
    StandardFoldersRto object = new StandardFoldersRto();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    // The loop ends at the object's closing brace. Each pass reads the key first, then advances
    // onto its value before parseField sees it.
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();

      parseField(object, fieldName, parser);

      // If the value was an object or array, this skips to its end so the next nextToken lands on
      // a key. For scalar values it does nothing.
      parser.skipChildren();
    }
    return object;
  }

  /**
   * Unknown keys fall through untouched, and a repeated key overwrites the earlier value.
   * getValueAsString turns a number such as 42 into "42" and a JSON null into null.
   */
  @Override public void parseField(StandardFoldersRto object, String fieldName, JsonParser parser) throws IOException {
    if ("archiveId".equals(fieldName)) {
      object.setArchiveId(parser.getValueAsString(null));
    } else if ("draftsId".equals(fieldName)) {
      object.setDraftsId(parser.getValueAsString(null));
    } else if ("inboxId".equals(fieldName)) {
      object.setInboxId(parser.getValueAsString(null));
    } else if ("sentId".equals(fieldName)) {
      object.setSentId(parser.getValueAsString(null));
    } else if ("spamId".equals(fieldName)) {
      object.setSpamId(parser.getValueAsString(null));
    } else if ("trashId".equals(fieldName)) {
      object.setTrashId(parser.getValueAsString(null));
    } else if ("userId".equals(fieldName)) {
      object.setUserId(parser.getValueAsString(null));
    }
  }

  @Override public void serialize(StandardFoldersRto object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    if (object.getArchiveId() != null) {
      generator.writeStringField("archiveId", object.getArchiveId());
    }

    if (object.getDraftsId() != null) {
      generator.writeStringField("draftsId", object.getDraftsId());
    }

    if (object.getInboxId() != null) {
      generator.writeStringField("inboxId", object.getInboxId());
    }

    if (object.getSentId() != null) {
      generator.writeStringField("sentId", object.getSentId());
    }

    if (object.getSpamId() != null) {
      generator.writeStringField("spamId", object.getSpamId());
    }

    if (object.getTrashId() != null) {
      generator.writeStringField("trashId", object.getTrashId());
    }

    if (object.getUserId() != null) {
      generator.writeStringField("userId", object.getUserId());
    }

    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
