package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.JsonMapper;

import d.c.a.a.d_2;
import d.c.a.a.g_2;
import d.c.a.a.j_2;

import java.io.IOException;

public final class AttachmentSto$$JsonObjectMapper extends JsonMapper<AttachmentSto> {
  @Override
  public AttachmentSto parse(g_2 jsonParser) throws IOException {
    // If the content_type key is missing, the "ALTERNATIVE" default from the field initializer
    // stays.
    AttachmentSto instance = new AttachmentSto();
    if (jsonParser.l() == null) {
      jsonParser.L();
    }
    if (jsonParser.l() != j_2.START_OBJECT) {
      jsonParser.M();
      return null;
    }
    while (jsonParser.L() != j_2.END_OBJECT) {
      String fieldName = jsonParser.k();
      jsonParser.L();
      parseField(instance, fieldName, jsonParser);
      jsonParser.M();
    }
    return instance;
  }

  @Override
  public void parseField(AttachmentSto instance, String fieldName, g_2 jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      // setContent throws NullPointerException on null because content is marked @NonNull.
      instance.setContent(jsonParser.H(null));
    } else if ("content_type".equals(fieldName)) {
      instance.setContentType(jsonParser.H(null));
    } else if ("disp".equals(fieldName)) {
      instance.setDisposition(jsonParser.H(null));
    }
  }

  @Override
  public void serialize(AttachmentSto object, d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.E();
    }
    if (object.getContent() != null) {
      jsonGenerator.H("content", object.getContent());
    }
    // A null contentType is omitted. Parsing that output back gives "ALTERNATIVE", not null.
    if (object.getContentType() != null) {
      jsonGenerator.H("content_type", object.getContentType());
    }
    if (object.getDisposition() != null) {
      jsonGenerator.H("disp", object.getDisposition());
    }
    if (writeStartAndEnd) {
      jsonGenerator.n();
    }
  }
}
