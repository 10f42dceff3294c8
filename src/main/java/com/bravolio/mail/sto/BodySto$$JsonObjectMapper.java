package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.JsonMapper;

import d.c.a.a.d_2;
import d.c.a.a.g_2;
import d.c.a.a.j_2;

import java.io.IOException;

/**
 * parse returns null when the input is not START_OBJECT. Keys other than folderId, mailId and
 * maximumTeaserLength are ignored.
 */
public final class BodySto$$JsonObjectMapper extends JsonMapper<BodySto> {
  @Override
  public BodySto parse(g_2 jsonParser) throws IOException {
    BodySto instance = new BodySto();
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
  public void parseField(BodySto instance, String fieldName, g_2 jsonParser) throws IOException {
    if ("folderId".equals(fieldName)) {
      instance.setFolderId(jsonParser.H(null));
    } else if ("mailId".equals(fieldName)) {
      instance.setMailId(jsonParser.H(null));
    } else if ("maximumTeaserLength".equals(fieldName)) {
      instance.setMaximumTeaserLength(jsonParser.A());
    }
  }

  @Override
  public void serialize(BodySto object, d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.E();
    }
    if (object.getFolderId() != null) {
      jsonGenerator.H("folderId", object.getFolderId());
    }
    if (object.getMailId() != null) {
      jsonGenerator.H("mailId", object.getMailId());
    }
    // This is always written, 0 included, while null ids are left out. A missing id key parses
    // back to null.
    jsonGenerator.z("maximumTeaserLength", object.getMaximumTeaserLength());
    if (writeStartAndEnd) {
      jsonGenerator.n();
    }
  }
}
