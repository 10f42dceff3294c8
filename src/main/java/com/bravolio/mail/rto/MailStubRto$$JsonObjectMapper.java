package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import d.c.a.a.d_2;
import d.c.a.a.g_2;
import d.c.a.a.j_2;

import java.io.IOException;

/**
 * Reads and writes MailStubRto as a JSON object with the keys color, flags, id and receivedDate.
 */
public final class MailStubRto$$JsonObjectMapper extends JsonMapper<MailStubRto> {
  private static final JsonMapper<FlagsRto> FLAGS_RTO_MAPPER = LoganSquare.mapperFor(FlagsRto.class);

  @Override
  public MailStubRto parse(g_2 jsonParser) throws IOException {
    MailStubRto instance = new MailStubRto();
    if (jsonParser.l() == null) {
      jsonParser.L();
    }
    // Input that is not an object yields null rather than an empty stub.
    if (jsonParser.l() != j_2.START_OBJECT) {
      jsonParser.M();
      return null;
    }
    // Keys that parseField does not match are ignored. Absent keys leave color at 0, id and flags
    // at null, and receivedDate at 0.
    while (jsonParser.L() != j_2.END_OBJECT) {
      String fieldName = jsonParser.k();
      jsonParser.L();
      parseField(instance, fieldName, jsonParser);
      jsonParser.M();
    }
    return instance;
  }

  @Override
  public void parseField(MailStubRto instance, String fieldName, g_2 jsonParser) throws IOException {
    if ("color".equals(fieldName)) {
      instance.color = jsonParser.A();
    } else if ("flags".equals(fieldName)) {
      instance.flags = FLAGS_RTO_MAPPER.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.H(null);
    } else if ("receivedDate".equals(fieldName)) {
      instance.receivedDate = jsonParser.E();
    }
  }

  @Override
  public void serialize(MailStubRto object, d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.E();
    }

    // color and receivedDate are primitives, so they are always written, even when 0.
    jsonGenerator.z("color", object.getColor());

    // Reads getFlags(), so a stub whose flags field is null is written with the content of
    // FlagsRto.defaults.
    if (object.getFlags() != null) {
      jsonGenerator.o("flags");
      FLAGS_RTO_MAPPER.serialize(object.getFlags(), jsonGenerator, true);
    }

    if (object.getId() != null) {
      jsonGenerator.H("id", object.getId());
    }
    jsonGenerator.A("receivedDate", object.getReceivedDate());
    if (writeStartAndEnd) {
      jsonGenerator.n();
    }
  }
}
