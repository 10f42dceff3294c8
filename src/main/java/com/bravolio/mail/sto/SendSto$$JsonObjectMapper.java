/*
 * Converts SendSto to and from JSON, handing nested header objects and each attachment to the
 * mappers for SendHeadersSto and AttachmentSto. parse checks that the value is an object, then
 * loops over its keys and passes each value to parseField, which fills one property per known key
 * and ignores the rest. Address lists are read as arrays of string arrays. serialize writes the
 * nullable properties only when they are set, but always writes the three int properties.
 */
package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SendSto$$JsonObjectMapper extends JsonMapper<SendSto> {
  /**
   * Both nested mappers are fetched once, when the class loads, and shared by every parse and
   * serialize call.
   */
  private static final JsonMapper<SendHeadersSto> COM_BRAVOLIO_MAIL_STO_SENDHEADERSSTO__JSONOBJECTMAPPER =
      LoganSquare.mapperFor(SendHeadersSto.class);

  private static final JsonMapper<AttachmentSto> COM_BRAVOLIO_MAIL_STO_ATTACHMENTSTO__JSONOBJECTMAPPER =
      LoganSquare.mapperFor(AttachmentSto.class);

  @Override
  public SendSto parse(JsonParser jsonParser) throws IOException {
    SendSto instance = new SendSto();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object is skipped and returns null, so a nested call made for an array
    // element can hand back null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser sits on the value's last token. For arrays read in full this
      // is END_ARRAY and skipChildren does nothing, while an unknown key holding an object or
      // array is skipped whole here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SendSto instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("attachments".equals(fieldName)) {
      // Any non-array value, including JSON null, sets attachments to null instead of an empty
      // list; an empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<AttachmentSto> lastName = new ArrayList<AttachmentSto>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The element mapper is entered on the element's first token, and a non-object element
          // is added as a null entry, so the list size matches the JSON array.
          lastName.add(COM_BRAVOLIO_MAIL_STO_ATTACHMENTSTO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setAttachments(lastName);
      } else {
        instance.setAttachments(null);
      }
    } else if ("bcc".equals(fieldName)) {
      // Parses a list of string lists: for example [["a@x","A"],["b@x"]] gives two inner lists of
      // sizes 2 and 1. An inner element that is not an array is stored as null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<List<String>> lastName = new ArrayList<List<String>>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          List<String> lastNameEntry = null;
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            lastNameEntry = new ArrayList<String>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              // Each string is read with a null default, so a JSON null inside an inner array adds
              // a null entry.
              lastNameEntry.add(jsonParser.getValueAsString(null));
            }
          }
          lastName.add(lastNameEntry);
        }
        instance.setBcc(lastName);
      } else {
        instance.setBcc(null);
      }
    } else if ("cc".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<List<String>> lastName = new ArrayList<List<String>>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          List<String> lastNameEntry = null;
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            lastNameEntry = new ArrayList<String>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              lastNameEntry.add(jsonParser.getValueAsString(null));
            }
          }
          lastName.add(lastNameEntry);
        }
        instance.setCc(lastName);
      } else {
        instance.setCc(null);
      }
    } else if ("disp_notification_to".equals(fieldName)) {
      // JSON null keeps the Boolean null. Any other value goes through getValueAsBoolean, so a
      // value that is not a boolean becomes false.
      instance.setDisp_notification_to(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null);
    } else if ("flags".equals(fieldName)) {
      // The Integer follows the same rule: null stays null, and other values go through
      // getValueAsInt, so "7" gives 7 and a value it cannot convert gives 0.
      instance.setFlags(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("from".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<List<String>> lastName = new ArrayList<List<String>>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          List<String> lastNameEntry = null;
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            lastNameEntry = new ArrayList<String>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              lastNameEntry.add(jsonParser.getValueAsString(null));
            }
          }
          lastName.add(lastNameEntry);
        }
        instance.setFrom(lastName);
      } else {
        instance.setFrom(null);
      }
    } else if ("headers".equals(fieldName)) {
      // The nested mapper returns null when the value is not an object.
      instance.setHeaders(COM_BRAVOLIO_MAIL_STO_SENDHEADERSSTO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("msgref".equals(fieldName)) {
      instance.setMsgref(jsonParser.getValueAsString(null));
    } else if ("priority".equals(fieldName)) {
      // priority, sendtype and vcard are primitives, so a JSON null or a value that cannot be
      // converted stores 0.
      instance.setPriority(jsonParser.getValueAsInt());
    } else if ("sendtype".equals(fieldName)) {
      instance.setSendtype(jsonParser.getValueAsInt());
    } else if ("subject".equals(fieldName)) {
      instance.setSubject(jsonParser.getValueAsString(null));
    } else if ("to".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<List<String>> lastName = new ArrayList<List<String>>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          List<String> lastNameEntry = null;
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            lastNameEntry = new ArrayList<String>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              lastNameEntry.add(jsonParser.getValueAsString(null));
            }
          }
          lastName.add(lastNameEntry);
        }
        instance.setTo(lastName);
      } else {
        instance.setTo(null);
      }
    } else if ("vcard".equals(fieldName)) {
      instance.setVcard(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(SendSto object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    // writeStartAndEnd is false only when a caller writes the braces itself; the nested calls
    // below always pass true.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<AttachmentSto> lastName = object.getAttachments();
    if (lastName != null) {
      jsonGenerator.writeFieldName("attachments");
      jsonGenerator.writeStartArray();
      // Null attachments are left out, so a list [a, null] is written with one element and reads
      // back shorter.
      for (AttachmentSto lastNameItem : lastName) {
        if (lastNameItem != null) {
          COM_BRAVOLIO_MAIL_STO_ATTACHMENTSTO__JSONOBJECTMAPPER.serialize(lastNameItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<List<String>> lastName2 = object.getBcc();
    if (lastName2 != null) {
      jsonGenerator.writeFieldName("bcc");
      jsonGenerator.writeStartArray();
      for (List<String> lastNameItem : lastName2) {
        // Null inner lists and null strings are dropped rather than written as JSON null, so
        // [["a", null], null] is written as [["a"]].
        if (lastNameItem != null) {
          if (lastNameItem != null) {
            jsonGenerator.writeStartArray();
            for (String value : lastNameItem) {
              if (value != null) {
                jsonGenerator.writeString(value);
              }
            }
            jsonGenerator.writeEndArray();
          }
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<List<String>> lastName3 = object.getCc();
    if (lastName3 != null) {
      jsonGenerator.writeFieldName("cc");
      jsonGenerator.writeStartArray();
      for (List<String> lastNameItem : lastName3) {
        if (lastNameItem != null) {
          if (lastNameItem != null) {
            jsonGenerator.writeStartArray();
            for (String value : lastNameItem) {
              if (value != null) {
                jsonGenerator.writeString(value);
              }
            }
            jsonGenerator.writeEndArray();
          }
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Boolean and Integer fields are omitted when null, and parse turns them back into null by
    // leaving them unset.
    if (object.getDisp_notification_to() != null) {
      jsonGenerator.writeBooleanField("disp_notification_to", object.getDisp_notification_to());
    }
    if (object.getFlags() != null) {
      jsonGenerator.writeNumberField("flags", object.getFlags());
    }
    List<List<String>> lastName4 = object.getFrom();
    if (lastName4 != null) {
      jsonGenerator.writeFieldName("from");
      jsonGenerator.writeStartArray();
      for (List<String> lastNameItem : lastName4) {
        if (lastNameItem != null) {
          if (lastNameItem != null) {
            jsonGenerator.writeStartArray();
            for (String value : lastNameItem) {
              if (value != null) {
                jsonGenerator.writeString(value);
              }
            }
            jsonGenerator.writeEndArray();
          }
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getHeaders() != null) {
      jsonGenerator.writeFieldName("headers");
      COM_BRAVOLIO_MAIL_STO_SENDHEADERSSTO__JSONOBJECTMAPPER.serialize(object.getHeaders(), jsonGenerator, true);
    }
    if (object.getMsgref() != null) {
      jsonGenerator.writeStringField("msgref", object.getMsgref());
    }
    // The ints are always written, so an unset priority goes out as 0.
    jsonGenerator.writeNumberField("priority", object.getPriority());
    jsonGenerator.writeNumberField("sendtype", object.getSendtype());
    if (object.getSubject() != null) {
      jsonGenerator.writeStringField("subject", object.getSubject());
    }
    List<List<String>> lastName5 = object.getTo();
    if (lastName5 != null) {
      jsonGenerator.writeFieldName("to");
      jsonGenerator.writeStartArray();
      for (List<String> lastNameItem : lastName5) {
        if (lastNameItem != null) {
          if (lastNameItem != null) {
            jsonGenerator.writeStartArray();
            for (String value : lastNameItem) {
              if (value != null) {
                jsonGenerator.writeString(value);
              }
            }
            jsonGenerator.writeEndArray();
          }
        }
      }
      jsonGenerator.writeEndArray();
    }
    // vcard is likewise written even when it is 0.
    jsonGenerator.writeNumberField("vcard", object.getVcard());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
