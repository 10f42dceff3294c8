/*
 * Converts AttachmentSto to and from JSON, mapping content, contentType and disposition to the
 * keys content, content_type and disp. Parsing reads an object field by field into a new instance;
 * serializing writes the non-null fields and leaves out the rest.
 */
package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AttachmentSto$$JsonObjectMapper extends JsonMapper<AttachmentSto> {
  @Override
  public AttachmentSto parse(JsonParser jsonParser) throws IOException {
    AttachmentSto instance = new AttachmentSto();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(AttachmentSto instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      // Content given as JSON null or as an object becomes null here, which the Lombok null check
      // on setContent rejects with a NullPointerException.
      instance.setContent(jsonParser.getValueAsString(null));
    } else if ("content_type".equals(fieldName)) {
      // If the JSON has no content_type key this setter is never called, and the instance keeps
      // its default "ALTERNATIVE".
      instance.setContentType(jsonParser.getValueAsString(null));
    } else if ("disp".equals(fieldName)) {
      instance.setDisposition(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(AttachmentSto object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getContent() != null) {
      jsonGenerator.writeStringField("content", object.getContent());
    }
    // A null contentType is left out, so parsing this output back gives "ALTERNATIVE", not null.
    if (object.getContentType() != null) {
      jsonGenerator.writeStringField("content_type", object.getContentType());
    }
    if (object.getDisposition() != null) {
      jsonGenerator.writeStringField("disp", object.getDisposition());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
