/*
 * Converts FolderCreateSto to and from a JSON object with name and parentFolderId strings. parse
 * walks the keys of one object, passes each value to parseField and skips unread nested values.
 * serialize writes name before parentFolderId and leaves out whichever is null.
 */
package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FolderCreateSto$$JsonObjectMapper extends JsonMapper<FolderCreateSto> {
  @Override
  public FolderCreateSto parse(JsonParser jsonParser) throws
      IOException {
    FolderCreateSto instance = new FolderCreateSto();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input yields null rather than an instance with both fields unset.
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
  public void parseField(FolderCreateSto instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively; a differently spelled key is ignored and its
    // field stays null.
    if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("parentFolderId".equals(fieldName)) {
      instance.setParentFolderId(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(FolderCreateSto object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null name is omitted, not written as JSON null, so it reads back as null either way.
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getParentFolderId() != null) {
      jsonGenerator.writeStringField("parentFolderId", object.getParentFolderId());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
