package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.JsonMapper;

import d.c.a.a.d_2;
import d.c.a.a.g_2;
import d.c.a.a.j_2;

import java.io.IOException;

/**
 * Reads and writes AccountSto as a JSON object whose keys are exactly the Java field names.
 */
public final class AccountSto$$JsonObjectMapper extends JsonMapper<AccountSto> {
  @Override
  public AccountSto parse(g_2 jsonParser) throws IOException {
    AccountSto instance = new AccountSto();
    if (jsonParser.l() == null) {
      jsonParser.L();
    }
    if (jsonParser.l() != j_2.START_OBJECT) {
      jsonParser.M();
      return null;
    }
    // Runs until END_OBJECT, handing each key to parseField.
    while (jsonParser.L() != j_2.END_OBJECT) {
      String fieldName = jsonParser.k();
      jsonParser.L();
      parseField(instance, fieldName, jsonParser);
      jsonParser.M();
    }
    return instance;
  }

  @Override
  public void parseField(AccountSto instance, String fieldName, g_2 jsonParser) throws IOException {
    if ("accountName".equals(fieldName)) {
      instance.setAccountName(jsonParser.H(null));
    } else if ("forceInsecureConnection".equals(fieldName)) {
      instance.setForceInsecureConnection(jsonParser.w());
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.H(null));
    } else if ("ignoreInvalidTransport".equals(fieldName)) {
      instance.setIgnoreInvalidTransport(jsonParser.w());
    } else if ("login".equals(fieldName)) {
      instance.setLogin(jsonParser.H(null));
    } else if ("mailOauth".equals(fieldName)) {
      instance.setMailOauth(jsonParser.H(null));
    } else if ("mailPort".equals(fieldName)) {
      instance.setMailPort(jsonParser.A());
    } else if ("mailProtocol".equals(fieldName)) {
      instance.setMailProtocol(jsonParser.H(null));
    } else if ("mailSecure".equals(fieldName)) {
      instance.setMailSecure(jsonParser.w());
    } else if ("mailServer".equals(fieldName)) {
      instance.setMailServer(jsonParser.H(null));
    } else if ("mailStartTLS".equals(fieldName)) {
      instance.setMailStartTLS(jsonParser.w());
    } else if ("password".equals(fieldName)) {
      instance.setPassword(jsonParser.H(null));
    } else if ("personalName".equals(fieldName)) {
      instance.setPersonalName(jsonParser.H(null));
    } else if ("primaryAddress".equals(fieldName)) {
      instance.setPrimaryAddress(jsonParser.H(null));
    } else if ("spamHandler".equals(fieldName)) {
      instance.setSpamHandler(jsonParser.H(null));
    } else if ("transportAuth".equals(fieldName)) {
      instance.setTransportAuth(jsonParser.H(null));
    } else if ("transportLogin".equals(fieldName)) {
      instance.setTransportLogin(jsonParser.H(null));
    } else if ("transportOauth".equals(fieldName)) {
      instance.setTransportOauth(jsonParser.H(null));
    } else if ("transportPassword".equals(fieldName)) {
      instance.setTransportPassword(jsonParser.H(null));
    } else if ("transportPort".equals(fieldName)) {
      instance.setTransportPort(jsonParser.A());
    } else if ("transportSecure".equals(fieldName)) {
      instance.setTransportSecure(jsonParser.w());
    } else if ("transportServer".equals(fieldName)) {
      instance.setTransportServer(jsonParser.H(null));
    } else if ("transportStartTLS".equals(fieldName)) {
      instance.setTransportStartTLS(jsonParser.w());
    }
  }

  @Override
  public void serialize(AccountSto object, d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, the caller opens and closes the surrounding object, so these
    // fields can be embedded in a larger one.
    if (writeStartAndEnd) {
      jsonGenerator.E();
    }
    if (object.getAccountName() != null) {
      jsonGenerator.H("accountName", object.getAccountName());
    }
    jsonGenerator.k("forceInsecureConnection", object.isForceInsecureConnection());
    if (object.getId() != null) {
      jsonGenerator.H("id", object.getId());
    }
    jsonGenerator.k("ignoreInvalidTransport", object.isIgnoreInvalidTransport());
    if (object.getLogin() != null) {
      jsonGenerator.H("login", object.getLogin());
    }
    if (object.getMailOauth() != null) {
      jsonGenerator.H("mailOauth", object.getMailOauth());
    }
    jsonGenerator.z("mailPort", object.getMailPort());
    if (object.getMailProtocol() != null) {
      jsonGenerator.H("mailProtocol", object.getMailProtocol());
    }
    jsonGenerator.k("mailSecure", object.isMailSecure());
    if (object.getMailServer() != null) {
      jsonGenerator.H("mailServer", object.getMailServer());
    }
    jsonGenerator.k("mailStartTLS", object.isMailStartTLS());
    if (object.getPassword() != null) {
      jsonGenerator.H("password", object.getPassword());
    }
    if (object.getPersonalName() != null) {
      jsonGenerator.H("personalName", object.getPersonalName());
    }
    if (object.getPrimaryAddress() != null) {
      jsonGenerator.H("primaryAddress", object.getPrimaryAddress());
    }
    if (object.getSpamHandler() != null) {
      jsonGenerator.H("spamHandler", object.getSpamHandler());
    }
    if (object.getTransportAuth() != null) {
      jsonGenerator.H("transportAuth", object.getTransportAuth());
    }
    if (object.getTransportLogin() != null) {
      jsonGenerator.H("transportLogin", object.getTransportLogin());
    }
    if (object.getTransportOauth() != null) {
      jsonGenerator.H("transportOauth", object.getTransportOauth());
    }
    if (object.getTransportPassword() != null) {
      jsonGenerator.H("transportPassword", object.getTransportPassword());
    }
    jsonGenerator.z("transportPort", object.getTransportPort());
    jsonGenerator.k("transportSecure", object.isTransportSecure());
    if (object.getTransportServer() != null) {
      jsonGenerator.H("transportServer", object.getTransportServer());
    }
    jsonGenerator.k("transportStartTLS", object.isTransportStartTLS());
    if (writeStartAndEnd) {
      jsonGenerator.n();
    }
  }
}
