/*
 * Maps LoginRto to and from JSON and handles the session string itself. It hands the capabilities
 * array and the properties object to the Capability and LoginPropertiesRto mappers. Both of those
 * mappers are looked up once when the class loads and are shared by all calls. serialize writes
 * capabilities, properties and session in that order.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bravolio.mail.model.Capability;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LoginRto$$JsonObjectMapper extends JsonMapper<LoginRto> {
  private static final JsonMapper<Capability> CAPABILITY_MAPPER = LoganSquare.mapperFor(Capability.class);

  private static final JsonMapper<LoginPropertiesRto> LOGIN_PROPERTIES_MAPPER = LoganSquare.mapperFor(LoginPropertiesRto.class);

  @Override
  public LoginRto parse(JsonParser jp) throws IOException {
    LoginRto instance = new LoginRto();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LoginRto instance, String fieldName, JsonParser jp) throws IOException {
    if ("capabilities".equals(fieldName)) {
      // A value other than an array, such as null, sets capabilities to null rather than an empty
      // list.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Capability> collection1 = new ArrayList<Capability>();
        // Each nextToken steps onto the next element, which CAPABILITY_MAPPER.parse consumes, and
        // the loop stops at the closing bracket. For example, [a,b] gives a two-item list and []
        // gives an empty one.
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          Capability item1 = CAPABILITY_MAPPER.parse(jp);
          collection1.add(item1);
        }
        instance.setCapabilities(collection1);
      } else {
        instance.setCapabilities(null);
      }
    } else if ("properties".equals(fieldName)) {
      instance.setProperties(LOGIN_PROPERTIES_MAPPER.parse(jp));
    } else if ("session".equals(fieldName)) {
      instance.setSession(jp.getValueAsString(null));
    }
  }

  @Override
  public void serialize(LoginRto object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    List<Capability> lslist = object.getCapabilities();
    if (lslist != null) {
      jgen.writeFieldName("capabilities");
      jgen.writeStartArray();
      for (Capability lsElement : lslist) {
        // Null entries are dropped, so the list [a, null, b] is written as a two-element array.
        if (lsElement != null) {
          CAPABILITY_MAPPER.serialize(lsElement, jgen, true);
        }
      }
      jgen.writeEndArray();
    }
    if (object.getProperties() != null) {
      jgen.writeFieldName("properties");
      // true makes the nested mapper write its own braces, since only the field name has been
      // written here.
      LOGIN_PROPERTIES_MAPPER.serialize(object.getProperties(), jgen, true);
    }
    if (object.getSession() != null) {
      jgen.writeStringField("session", object.getSession());
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
