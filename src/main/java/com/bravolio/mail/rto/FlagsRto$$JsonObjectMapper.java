/*
 * Converts FlagsRto to and from a flat JSON object of nine booleans. parse steps through the keys,
 * and parseField assigns each recognised one directly to its field. Unlisted keys are skipped, and
 * flags absent from the input keep their default of false. serialize always writes all nine flags,
 * whatever their values, through the Lombok is-getters.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FlagsRto$$JsonObjectMapper extends JsonMapper<FlagsRto> {

  @Override
  public FlagsRto parse(JsonParser jp) throws IOException {
    FlagsRto instance = new FlagsRto();
    // Moves a parser that has not started onto its first token; a parser already on the object's
    // start is left there.
    if (jp.currentToken() == null) {
      jp.nextToken();
    }
    if (jp.currentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      // Any non-object value gives null, not an all-false instance.
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.currentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Skips nested content under an unknown key so it is not mistaken for this object's fields.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FlagsRto instance, String fieldName, JsonParser jp) throws IOException {
    if ("answered".equals(fieldName)) {
      // A JSON null gives false, and a number counts as true only when it is non-zero.
      instance.answered = jp.getValueAsBoolean();
    } else if ("deleted".equals(fieldName)) {
      instance.deleted = jp.getValueAsBoolean();
    } else if ("draft".equals(fieldName)) {
      instance.draft = jp.getValueAsBoolean();
    } else if ("flagged".equals(fieldName)) {
      instance.flagged = jp.getValueAsBoolean();
    } else if ("forwarded".equals(fieldName)) {
      instance.forwarded = jp.getValueAsBoolean();
    } else if ("recent".equals(fieldName)) {
      instance.recent = jp.getValueAsBoolean();
    } else if ("spam".equals(fieldName)) {
      instance.spam = jp.getValueAsBoolean();
    } else if ("unread".equals(fieldName)) {
      instance.unread = jp.getValueAsBoolean();
    } else if ("user".equals(fieldName)) {
      instance.user = jp.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(FlagsRto object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    jgen.writeBooleanField("answered", object.isAnswered());
    jgen.writeBooleanField("deleted", object.isDeleted());
    jgen.writeBooleanField("draft", object.isDraft());
    jgen.writeBooleanField("flagged", object.isFlagged());
    jgen.writeBooleanField("forwarded", object.isForwarded());
    jgen.writeBooleanField("recent", object.isRecent());
    jgen.writeBooleanField("spam", object.isSpam());
    jgen.writeBooleanField("unread", object.isUnread());
    jgen.writeBooleanField("user", object.isUser());
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
