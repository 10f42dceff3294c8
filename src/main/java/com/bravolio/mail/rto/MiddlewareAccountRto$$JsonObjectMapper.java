package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import d.c.a.a.d_2;
import d.c.a.a.g_2;
import d.c.a.a.j_2;

import java.io.IOException;

/**
 * Handles only the data wrapper and passes the inner object to the MiddlewareAccountDataRto
 * mapper, which is looked up once when this class loads.
 */
public final class MiddlewareAccountRto$$JsonObjectMapper extends JsonMapper<MiddlewareAccountRto> {
  private static final JsonMapper<MiddlewareAccountDataRto> MIDDLEWARE_ACCOUNT_DATA_RTO_MAPPER = LoganSquare.mapperFor(MiddlewareAccountDataRto.class);

  @Override
  public MiddlewareAccountRto parse(g_2 jsonParser) throws IOException {
    MiddlewareAccountRto instance = new MiddlewareAccountRto();
    if (jsonParser.l() == null) {
      jsonParser.L();
    }
    // Non-object input gives null. An object without data gives a wrapper whose data is null.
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
  public void parseField(MiddlewareAccountRto instance, String fieldName, g_2 jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.setData(MIDDLEWARE_ACCOUNT_DATA_RTO_MAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(MiddlewareAccountRto object, d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.E();
    }

    // data is omitted when null, so an empty wrapper is written with no keys.
    if (object.getData() != null) {
      jsonGenerator.o("data");
      MIDDLEWARE_ACCOUNT_DATA_RTO_MAPPER.serialize(object.getData(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.n();
    }
  }
}
