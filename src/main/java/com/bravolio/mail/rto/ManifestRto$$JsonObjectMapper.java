package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;

import d.c.a.a.d_2;
import d.c.a.a.g_2;
import d.c.a.a.j_2;

import java.io.IOException;

/**
 * Maps ManifestRto to and from an object with the keys version and allowOnlyUsernameForLogin.
 */
public final class ManifestRto$$JsonObjectMapper extends JsonMapper<ManifestRto> {
  @Override
  public ManifestRto parse(g_2 jsonParser) throws IOException {
    ManifestRto instance = new ManifestRto();
    if (jsonParser.l() == null) {
      jsonParser.L();
    }
    // A non-object input returns null, not a manifest with default values.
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
  public void parseField(ManifestRto instance, String fieldName, g_2 jsonParser) throws IOException {
    // Unknown keys are skipped. A missing allowOnlyUsernameForLogin stays false and a missing
    // version stays null.
    if ("allowOnlyUsernameForLogin".equals(fieldName)) {
      instance.allowOnlyUsernameForLogin = jsonParser.w();
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.H(null);
    }
  }

  @Override
  public void serialize(ManifestRto object, d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.E();
    }

    // The boolean is always written, so after a round trip an absent flag reads as an explicit
    // false. version is omitted when null.
    jsonGenerator.k("allowOnlyUsernameForLogin", object.isAllowOnlyUsernameForLogin());

    if (object.getVersion() != null) {
      jsonGenerator.H("version", object.getVersion());
    }
    if (writeStartAndEnd) {
      jsonGenerator.n();
    }
  }
}
