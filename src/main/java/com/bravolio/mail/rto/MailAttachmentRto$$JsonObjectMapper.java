/*
 * Converts MailAttachmentRto objects to and from JSON objects whose keys match the field names.
 * Every value is a string except the numeric size. parse reads one object key by key through
 * parseField and ignores unknown keys. serialize writes the keys back in alphabetical order and
 * leaves out null strings.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MailAttachmentRto$$JsonObjectMapper extends JsonMapper<MailAttachmentRto> {
  @Override
  public MailAttachmentRto parse(JsonParser jp) throws IOException {
    MailAttachmentRto instance = new MailAttachmentRto();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A JSON null or any other non-object value is skipped and returns null instead of an
    // attachment.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Skips a nested value left unread, such as one under an unknown key, so the next nextToken
      // lands on a key or the closing brace.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MailAttachmentRto instance, String fieldName, JsonParser jp) throws IOException {
    if ("contentType".equals(fieldName)) {
      instance.setContentType(jp.getValueAsString(null));
    } else if ("disposition".equals(fieldName)) {
      instance.setDisposition(jp.getValueAsString(null));
    } else if ("downloadUrl".equals(fieldName)) {
      instance.setDownloadUrl(jp.getValueAsString(null));
    } else if ("filename".equals(fieldName)) {
      instance.setFilename(jp.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      instance.setId(jp.getValueAsString(null));
    } else if ("size".equals(fieldName)) {
      // getValueAsLong also converts numeric strings, so "2048" becomes 2048, and it returns 0 for
      // values it cannot convert.
      instance.setSize(jp.getValueAsLong());
    }
  }

  @Override
  public void serialize(MailAttachmentRto object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.getContentType() != null) {
      jgen.writeStringField("contentType", object.getContentType());
    }
    if (object.getDisposition() != null) {
      jgen.writeStringField("disposition", object.getDisposition());
    }
    if (object.getDownloadUrl() != null) {
      jgen.writeStringField("downloadUrl", object.getDownloadUrl());
    }
    if (object.getFilename() != null) {
      jgen.writeStringField("filename", object.getFilename());
    }
    if (object.getId() != null) {
      jgen.writeStringField("id", object.getId());
    }
    // size is a primitive and is always written, so an absent size comes back out as 0.
    jgen.writeNumberField("size", object.getSize());
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
