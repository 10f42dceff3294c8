/*
 * Converts MailBodyRto to and from JSON under LoganSquare's JsonMapper contract, using Jackson's
 * streaming parser and generator. parse walks one JSON object key by key and hands each value to
 * parseField. parseField calls the matching setter and passes list elements to the attachment and
 * contact mappers held in static fields. serialize writes the keys in alphabetical order, leaving
 * out null strings and lists but always writing the realAttachment boolean.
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

public final class MailBodyRto$$JsonObjectMapper extends JsonMapper<MailBodyRto> {
    /**
     * Both element mappers are looked up once when this class initialises and are shared by every
     * parse and serialize call.
     */
    private static final JsonMapper<MailAttachmentRto> COM_BRAVOLIO_MAIL_RTO_MAILATTACHMENTRTO__JSONOBJECTMAPPER = LoganSquare.mapperFor(MailAttachmentRto.class);
    private static final JsonMapper<MailContactRto> COM_BRAVOLIO_MAIL_RTO_MAILCONTACTRTO__JSONOBJECTMAPPER = LoganSquare.mapperFor(MailContactRto.class);

    @Override
    public MailBodyRto parse(JsonParser serviceFactory) throws IOException {
        MailBodyRto instance = new MailBodyRto();
        // A fresh parser has no current token yet, so it is advanced once; a caller already on the
        // value, such as the list loops in parseField, is left where it is.
        if (serviceFactory.getCurrentToken() == null) {
            serviceFactory.nextToken();
        }
        // A JSON null or any other non-object value yields null instead of an instance, and
        // skipChildren consumes a whole array here so the caller's stream stays aligned.
        if (serviceFactory.getCurrentToken() != JsonToken.START_OBJECT) {
            serviceFactory.skipChildren();
            return null;
        }
        // Each pass reads a key, steps onto its value and lets parseField consume it; skipChildren
        // then jumps over any object or array left unread, such as one under an unknown key, so
        // the next token is again a key.
        while (serviceFactory.nextToken() != JsonToken.END_OBJECT) {
            String parsedName = serviceFactory.getCurrentName();
            serviceFactory.nextToken();
            parseField(instance, parsedName, serviceFactory);
            serviceFactory.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(MailBodyRto instance, String fieldName, JsonParser serviceFactory) throws IOException {
        if ("attachments".equals(fieldName)) {
            // Anything other than an array, JSON null included, sets the list to null; each
            // element goes through the attachment mapper, which returns null for a null element,
            // so [null, {}] becomes a two-entry list starting with null.
            if (serviceFactory.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<MailAttachmentRto> collection1 = new ArrayList<MailAttachmentRto>();
                while (serviceFactory.nextToken() != JsonToken.END_ARRAY) {
                    MailAttachmentRto object = COM_BRAVOLIO_MAIL_RTO_MAILATTACHMENTRTO__JSONOBJECTMAPPER.parse(serviceFactory);
                    collection1.add(object);
                }
                instance.setAttachments(collection1);
            } else {
                instance.setAttachments(null);
            }
        } else if ("body".equals(fieldName)) {
            // getValueAsString(null) gives null for JSON null, objects and arrays, and the text of
            // other scalars, so a number 5 is stored as "5".
            instance.setBody(serviceFactory.getValueAsString(null));
        } else if ("bodyType".equals(fieldName)) {
            instance.setBodyType(serviceFactory.getValueAsString(null));
        } else if ("contentType".equals(fieldName)) {
            instance.setContentType(serviceFactory.getValueAsString(null));
        } else if ("messageId".equals(fieldName)) {
            instance.setMessageId(serviceFactory.getValueAsString(null));
        } else if ("priority".equals(fieldName)) {
            instance.setPriority(serviceFactory.getValueAsString(null));
        } else if ("realAttachment".equals(fieldName)) {
            instance.setRealAttachment(serviceFactory.getValueAsBoolean());
        } else if ("replyTo".equals(fieldName)) {
            if (serviceFactory.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<MailContactRto> collection2 = new ArrayList<MailContactRto>();
                while (serviceFactory.nextToken() != JsonToken.END_ARRAY) {
                    MailContactRto object = COM_BRAVOLIO_MAIL_RTO_MAILCONTACTRTO__JSONOBJECTMAPPER.parse(serviceFactory);
                    collection2.add(object);
                }
                instance.setReplyTo(collection2);
            } else {
                instance.setReplyTo(null);
            }
        } else if ("teaser".equals(fieldName)) {
            instance.setTeaser(serviceFactory.getValueAsString(null));
        }
    }

    @Override
    public void serialize(MailBodyRto object, JsonGenerator gen, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false the fields go into an object the caller already opened;
        // nested elements are written with true so each gets its own braces.
        if (writeStartAndEnd) {
            gen.writeStartObject();
        }
        List<MailAttachmentRto> lista = object.getAttachments();
        if (lista != null) {
            gen.writeFieldName("attachments");
            gen.writeStartArray();
            // Null entries are skipped, so a list read as [null, x] is written back as just [x].
            for (MailAttachmentRto mailAttachmentRto : lista) {
                if (mailAttachmentRto != null) {
                    COM_BRAVOLIO_MAIL_RTO_MAILATTACHMENTRTO__JSONOBJECTMAPPER.serialize(mailAttachmentRto, gen, true);
                }
            }
            gen.writeEndArray();
        }
        if (object.getBody() != null) {
            gen.writeStringField("body", object.getBody());
        }
        if (object.getBodyType() != null) {
            gen.writeStringField("bodyType", object.getBodyType());
        }
        if (object.getContentType() != null) {
            gen.writeStringField("contentType", object.getContentType());
        }
        if (object.getMessageId() != null) {
            gen.writeStringField("messageId", object.getMessageId());
        }
        if (object.getPriority() != null) {
            gen.writeStringField("priority", object.getPriority());
        }
        // The primitive is written even when never set, appearing as false.
        gen.writeBooleanField("realAttachment", object.isRealAttachment());
        List<MailContactRto> list2 = object.getReplyTo();
        if (list2 != null) {
            gen.writeFieldName("replyTo");
            gen.writeStartArray();
            for (MailContactRto mailContactRto : list2) {
                if (mailContactRto != null) {
                    COM_BRAVOLIO_MAIL_RTO_MAILCONTACTRTO__JSONOBJECTMAPPER.serialize(mailContactRto, gen, true);
                }
            }
            gen.writeEndArray();
        }
        // getTeaser turns a null field into "", so this check always passes and an unset teaser is
        // written as "teaser":"".
        if (object.getTeaser() != null) {
            gen.writeStringField("teaser", object.getTeaser());
        }
        if (writeStartAndEnd) {
            gen.writeEndObject();
        }
    }
}
