/*
 * Converts FolderUpdateSto to and from a JSON object with folderId, newName and newParentFolderId
 * strings. parse checks for an object, then reads key by key through parseField, skipping unknown
 * keys with their nested content. serialize writes the three keys in that order, leaving out each
 * one that is null.
 */
package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FolderUpdateSto$$JsonObjectMapper extends JsonMapper<FolderUpdateSto> {
  @Override
  public FolderUpdateSto parse(JsonParser jsonParser) throws
      IOException {
    FolderUpdateSto instance = new FolderUpdateSto();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is consumed and produces null, not an empty update.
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
  public void parseField(FolderUpdateSto instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("folderId".equals(fieldName)) {
      // Each of the three keys is read the same way: a JSON null value leaves the field null, and
      // other scalars are stored as their text.
      instance.setFolderId(jsonParser.getValueAsString(null));
    } else if ("newName".equals(fieldName)) {
      instance.setNewName(jsonParser.getValueAsString(null));
    } else if ("newParentFolderId".equals(fieldName)) {
      instance.setNewParentFolderId(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(FolderUpdateSto object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getFolderId() != null) {
      jsonGenerator.writeStringField("folderId", object.getFolderId());
    }
    // Null fields are omitted, so an update with only newName set writes just folderId and
    // newName.
    if (object.getNewName() != null) {
      jsonGenerator.writeStringField("newName", object.getNewName());
    }
    if (object.getNewParentFolderId() != null) {
      jsonGenerator.writeStringField("newParentFolderId", object.getNewParentFolderId());
    }
    // The closing brace is written only when this call opened the object.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
