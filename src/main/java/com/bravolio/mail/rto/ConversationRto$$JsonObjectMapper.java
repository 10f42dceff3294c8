/*
 * Converts ConversationRto to and from JSON with Jackson's streaming parser and generator. parse
 * walks the object's keys and passes each value to parseField. parseField fills the matching field
 * and hands each "mails" element to the shared MailStubRto mapper. serialize writes the same four
 * keys back, leaving out null strings and a null mail list. Unknown keys are ignored.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ConversationRto$$JsonObjectMapper extends JsonMapper<ConversationRto> {
  /**
   * Looked up once and reused for every mail element when parsing and writing.
   */
  private static final JsonMapper<MailStubRto> COM_BRAVOLIO_MAIL_RTO_MAILSTUBRTO__JSONOBJECTMAPPER = LoganSquare.mapperFor(MailStubRto.class);

  @Override
  public ConversationRto parse(JsonParser jp) throws IOException {
    ConversationRto instance = new ConversationRto();
    // A parser that has not started has no current token, so it is advanced once; a parser handed
    // in for a nested object already sits on the object's start.
    if (jp.currentToken() == null) {
      jp.nextToken();
    }
    if (jp.currentToken() != JsonToken.START_OBJECT) {
      // For any value that is not an object, such as a JSON null, this skips its nested content
      // and returns null instead of an instance.
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.currentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Skips an object or array value that parseField left unread, as under an unknown key; on
      // the END_ARRAY left after a known array it does nothing.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ConversationRto instance, String fieldName, JsonParser jp) throws IOException {
    if ("lastReceivedDate".equals(fieldName)) {
      instance.lastReceivedDate = jp.getValueAsLong();
    } else if ("latestMailId".equals(fieldName)) {
      instance.latestMailId = jp.getValueAsString(null);
    } else if ("mails".equals(fieldName)) {
      if (jp.currentToken() == JsonToken.START_ARRAY) {
        ArrayList<MailStubRto> collection1 = new ArrayList<MailStubRto>();
        // An empty array gives an empty list, while a non-array value such as null leaves mails
        // null.
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_BRAVOLIO_MAIL_RTO_MAILSTUBRTO__JSONOBJECTMAPPER.parse(jp));
        }
        instance.mails = collection1;
      } else {
        instance.mails = null;
      }
    } else if ("rootMailId".equals(fieldName)) {
      instance.rootMailId = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ConversationRto object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // Always written, 0 included, since a long cannot be absent.
    jgen.writeNumberField("lastReceivedDate", object.getLastReceivedDate());
    if (object.getLatestMailId() != null) {
      jgen.writeStringField("latestMailId", object.getLatestMailId());
    }

    List<MailStubRto> lmails = object.getMails();
    if (lmails != null) {
      jgen.writeFieldName("mails");
      jgen.writeStartArray();

      for (MailStubRto mailsElement : lmails) {
        // Null elements are dropped, so a list of three with one null is written as a two-element
        // array.
        if (mailsElement != null) {
          COM_BRAVOLIO_MAIL_RTO_MAILSTUBRTO__JSONOBJECTMAPPER.serialize(mailsElement, jgen, true);
        }
      }

      jgen.writeEndArray();
    }

    if (object.getRootMailId() != null) {
      jgen.writeStringField("rootMailId", object.getRootMailId());
    }

    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
