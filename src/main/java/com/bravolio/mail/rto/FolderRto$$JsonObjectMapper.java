/*
 * Converts FolderRto objects to and from JSON objects whose keys match the field names. parse
 * walks one object key by key and hands each value to parseField, which ignores unknown keys.
 * serialize writes the keys back in alphabetical order and leaves out null strings.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FolderRto$$JsonObjectMapper extends JsonMapper<FolderRto> {
  @Override
  public FolderRto parse(JsonParser jp) throws IOException {
    FolderRto instance = new FolderRto();
    // A fresh parser has no current token yet, so it is advanced once. When called mid-stream, the
    // parser already sits on the value to read.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Any non-object value, such as JSON null or an array, is skipped whole and yields null rather
    // than an empty FolderRto.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Skips the rest of a nested object or array that parseField left unread, such as one under
      // an unknown key, so the loop resumes on the next key.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FolderRto instance, String fieldName, JsonParser jp) throws IOException {
    if ("id".equals(fieldName)) {
      instance.setId(jp.getValueAsString(null));
    } else if ("name".equals(fieldName)) {
      instance.setName(jp.getValueAsString(null));
    } else if ("next".equals(fieldName)) {
      instance.setNext(jp.getValueAsString(null));
    } else if ("parentId".equals(fieldName)) {
      instance.setParentId(jp.getValueAsString(null));
    } else if ("total".equals(fieldName)) {
      instance.setTotal(jp.getValueAsLong());
    } else if ("unread".equals(fieldName)) {
      instance.setUnread(jp.getValueAsLong());
    } else if ("validity".equals(fieldName)) {
      instance.setValidity(jp.getValueAsString(null));
    }
  }

  @Override
  public void serialize(FolderRto object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.getId() != null) {
      jgen.writeStringField("id", object.getId());
    }
    if (object.getName() != null) {
      jgen.writeStringField("name", object.getName());
    }
    if (object.getNext() != null) {
      jgen.writeStringField("next", object.getNext());
    }
    if (object.getParentId() != null) {
      jgen.writeStringField("parentId", object.getParentId());
    }
    // total and unread are primitive longs and are always written, so a folder parsed without them
    // serializes them as 0.
    jgen.writeNumberField("total", object.getTotal());
    jgen.writeNumberField("unread", object.getUnread());
    if (object.getValidity() != null) {
      jgen.writeStringField("validity", object.getValidity());
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
