/*
 * Converts SendHeadersSto to and from a JSON object with the keys "References" and "In-Reply-To",
 * which differ from the Java field names. parse walks the object token by token and hands each
 * value to parseField, while serialize writes only the fields that are not null.
 */
package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SendHeadersSto$$JsonObjectMapper extends JsonMapper<SendHeadersSto> {
  @Override
  public SendHeadersSto parse(JsonParser jsonParser) throws IOException {
    SendHeadersSto instance = new SendHeadersSto();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as a string or an array, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // When an unknown key holds an object or array, this steps over it so the loop resumes at
      // the next key; for scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SendHeadersSto instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("References".equals(fieldName)) {
      // A JSON null or a non-scalar value becomes null through the default argument.
      instance.setReferences(jsonParser.getValueAsString(null));
    } else if ("In-Reply-To".equals(fieldName)) {
      instance.setReplyTo(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(SendHeadersSto object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getReferences() != null) {
      jsonGenerator.writeStringField("References", object.getReferences());
    }
    if (object.getReplyTo() != null) {
      jsonGenerator.writeStringField("In-Reply-To", object.getReplyTo());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
