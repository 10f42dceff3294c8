/*
 * Maps ErrorRto to and from JSON. The JSON key "error" feeds the code property, while "message"
 * and "categories" match their property names. parse walks the object's keys and lets parseField
 * set each known one through the setters. serialize writes only non-null values, so an instance
 * with every field null writes an empty object when writeStartAndEnd is true.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ErrorRto$$JsonObjectMapper extends JsonMapper<ErrorRto> {

  @Override
  public ErrorRto parse(JsonParser jp) throws IOException {
    ErrorRto instance = new ErrorRto();
    if (jp.currentToken() == null) {
      jp.nextToken();
    }
    // Returns null, not an instance, for any top-level value that is not an object.
    if (jp.currentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.currentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Skips the nested content of an unknown key's object or array value so the loop resumes on
      // the next key.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ErrorRto instance, String fieldName, JsonParser jp) throws IOException {
    if ("categories".equals(fieldName)) {
      if (jp.currentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(jp.getValueAsString(null));
        }
        instance.setCategories(collection1);
      } else {
        // A non-array value, including JSON null, sets categories to null rather than to an empty
        // list.
        instance.setCategories(null);
      }
    } else if ("error".equals(fieldName)) {
      // The key differs from the property name: JSON "error" is stored as code and is written back
      // under "error".
      instance.setCode(jp.getValueAsString(null));
    } else if ("message".equals(fieldName)) {
      instance.setMessage(jp.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ErrorRto object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }

    List<String> lcategories = object.getCategories();
    if (lcategories != null) {
      jgen.writeFieldName("categories");
      jgen.writeStartArray();

      for (String categoriesElement : lcategories) {
        // Null categories are skipped on output.
        if (categoriesElement != null) {
          jgen.writeString(categoriesElement);
        }
      }

      jgen.writeEndArray();
    }

    if (object.getCode() != null) {
      jgen.writeStringField("error", object.getCode());
    }


    if (object.getMessage() != null) {
      jgen.writeStringField("message", object.getMessage());
    }

    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
