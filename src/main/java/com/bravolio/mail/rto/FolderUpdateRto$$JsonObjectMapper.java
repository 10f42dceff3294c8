/*
 * Reads and writes a FolderUpdateRto as a JSON object with a single folderId string key. It
 * follows the same parse, parseField and serialize path as the other mappers in this package.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FolderUpdateRto$$JsonObjectMapper extends JsonMapper<FolderUpdateRto> {
  @Override
  public FolderUpdateRto parse(JsonParser jp) throws IOException {
    FolderUpdateRto instance = new FolderUpdateRto();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Non-object input, including JSON null, yields null, not an empty update.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Unknown keys are ignored, and any object or array value under them is skipped here.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FolderUpdateRto instance, String fieldName, JsonParser jp) throws IOException {
    if ("folderId".equals(fieldName)) {
      instance.setFolderId(jp.getValueAsString(null));
    }
  }

  @Override
  public void serialize(FolderUpdateRto object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // When folderId is null and braces are requested, an empty object {} is written.
    if (object.getFolderId() != null) {
      jgen.writeStringField("folderId", object.getFolderId());
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
