package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;

import d.c.a.a.d_2;
import d.c.a.a.g_2;
import d.c.a.a.j_2;

import java.io.IOException;

public final class MiddlewareAccountDataRto$$JsonObjectMapper extends JsonMapper<MiddlewareAccountDataRto> {
  @Override
  public MiddlewareAccountDataRto parse(g_2 jsonParser) throws IOException {
    MiddlewareAccountDataRto instance = new MiddlewareAccountDataRto();
    if (jsonParser.l() == null) {
      jsonParser.L();
    }
    // Input that is not an object yields null, not an account with empty fields.
    if (jsonParser.l() != j_2.START_OBJECT) {
      jsonParser.M();
      return null;
    }
    // Each key's value is passed to parseField, and keys it does not match are ignored.
    while (jsonParser.L() != j_2.END_OBJECT) {
      String fieldName = jsonParser.k();
      jsonParser.L();
      parseField(instance, fieldName, jsonParser);
      jsonParser.M();
    }
    return instance;
  }

  @Override
  public void parseField(MiddlewareAccountDataRto instance, String fieldName, g_2 jsonParser) throws IOException {
    // Values go through the Lombok setters. These key strings must match the @JsonField names and
    // the keys in serialize, or the field silently stays at its default.
    if ("name".equals(fieldName)) {
      instance.setName(jsonParser.H(null));
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.H(null));
    } else if ("login".equals(fieldName)) {
      instance.setLogin(jsonParser.H(null));
    } else if ("mail_oauth".equals(fieldName)) {
      instance.setMailOAuth(jsonParser.H(null));
    } else if ("mail_port".equals(fieldName)) {
      // A missing port key leaves 0. A repeated key overwrites the earlier value, so the last
      // occurrence wins.
      instance.setMailPort(jsonParser.A());
    } else if ("mail_protocol".equals(fieldName)) {
      instance.setMailProtocol(jsonParser.H(null));
    } else if ("mail_secure".equals(fieldName)) {
      instance.setMailSecure(jsonParser.w());
    } else if ("mail_server".equals(fieldName)) {
      instance.setMailServer(jsonParser.H(null));
    } else if ("mail_starttls".equals(fieldName)) {
      instance.setMailStartTls(jsonParser.w());
    } else if ("password".equals(fieldName)) {
      instance.setPassword(jsonParser.H(null));
    } else if ("personal".equals(fieldName)) {
      instance.setPersonalName(jsonParser.H(null));
    } else if ("transport_auth".equals(fieldName)) {
      instance.setTransportAuth(jsonParser.H(null));
    } else if ("transport_login".equals(fieldName)) {
      instance.setTransportLogin(jsonParser.H(null));
    } else if ("transport_oauth".equals(fieldName)) {
      instance.setTransportOAuth(jsonParser.H(null));
    } else if ("transport_password".equals(fieldName)) {
      instance.setTransportPassword(jsonParser.H(null));
    } else if ("transport_port".equals(fieldName)) {
      instance.setTransportPort(jsonParser.A());
    } else if ("transport_protocol".equals(fieldName)) {
      instance.setTransportProtocol(jsonParser.H(null));
    } else if ("transport_secure".equals(fieldName)) {
      instance.setTransportSecure(jsonParser.w());
    } else if ("transport_server".equals(fieldName)) {
      instance.setTransportServer(jsonParser.H(null));
    } else if ("transport_starttls".equals(fieldName)) {
      instance.setTransportStartTls(jsonParser.w());
    }
  }

  @Override
  public void serialize(MiddlewareAccountDataRto object, d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.E();
    }

    // Strings are written only when non-null, so a null field and a missing key parse back to the
    // same state.
    if (object.getName() != null) {
      jsonGenerator.H("name", object.getName());
    }

    if (object.getId() != null) {
      jsonGenerator.H("id", object.getId());
    }

    if (object.getLogin() != null) {
      jsonGenerator.H("login", object.getLogin());
    }

    if (object.getMailOAuth() != null) {
      jsonGenerator.H("mail_oauth", object.getMailOAuth());
    }
    // Ports and the secure and starttls flags are primitives and are always written, as 0 or false
    // when unset. A reader cannot tell unset from an explicit 0 or false.
    jsonGenerator.z("mail_port", object.getMailPort());

    if (object.getMailProtocol() != null) {
      jsonGenerator.H("mail_protocol", object.getMailProtocol());
    }
    jsonGenerator.k("mail_secure", object.isMailSecure());

    if (object.getMailServer() != null) {
      jsonGenerator.H("mail_server", object.getMailServer());
    }
    jsonGenerator.k("mail_starttls", object.isMailStartTls());

    if (object.getPassword() != null) {
      jsonGenerator.H("password", object.getPassword());
    }

    if (object.getPersonalName() != null) {
      jsonGenerator.H("personal", object.getPersonalName());
    }

    if (object.getTransportAuth() != null) {
      jsonGenerator.H("transport_auth", object.getTransportAuth());
    }

    if (object.getTransportLogin() != null) {
      jsonGenerator.H("transport_login", object.getTransportLogin());
    }

    if (object.getTransportOAuth() != null) {
      jsonGenerator.H("transport_oauth", object.getTransportOAuth());
    }

    if (object.getTransportPassword() != null) {
      jsonGenerator.H("transport_password", object.getTransportPassword());
    }
    jsonGenerator.z("transport_port", object.getTransportPort());

    if (object.getTransportProtocol() != null) {
      jsonGenerator.H("transport_protocol", object.getTransportProtocol());
    }
    jsonGenerator.k("transport_secure", object.isTransportSecure());

    if (object.getTransportServer() != null) {
      jsonGenerator.H("transport_server", object.getTransportServer());
    }
    jsonGenerator.k("transport_starttls", object.isTransportStartTls());
    if (writeStartAndEnd) {
      jsonGenerator.n();
    }
  }
}
