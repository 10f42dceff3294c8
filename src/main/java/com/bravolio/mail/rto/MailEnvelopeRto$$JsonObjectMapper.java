/*
 * Converts MailEnvelopeRto to and from JSON with Jackson streaming calls under LoganSquare's
 * JsonMapper contract. parse loops over the object's keys and passes each value to parseField.
 * parseField sets scalars directly, parses flags through the FlagsRto mapper and builds the four
 * recipient lists through the shared contact mapper. serialize writes the keys alphabetically,
 * leaving out null lists and strings while always writing the numeric and boolean primitives.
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

public final class MailEnvelopeRto$$JsonObjectMapper extends JsonMapper<MailEnvelopeRto> {
    /**
     * Both mappers are resolved once at class initialisation and reused by all four contact lists
     * and the flags field.
     */
    private static final JsonMapper<MailContactRto> COM_BRAVOLIO_MAIL_RTO_MAILCONTACTRTO__JSONOBJECTMAPPER = LoganSquare.mapperFor(MailContactRto.class);
    private static final JsonMapper<FlagsRto> COM_BRAVOLIO_MAIL_RTO_FLAGSRTO__JSONOBJECTMAPPER = LoganSquare.mapperFor(FlagsRto.class);

    @Override
    public MailEnvelopeRto parse(JsonParser serviceFactory) throws IOException {
        MailEnvelopeRto instance = new MailEnvelopeRto();
        if (serviceFactory.getCurrentToken() == null) {
            serviceFactory.nextToken();
        }
        // Non-object input such as JSON null returns null after skipping any array, so a null
        // envelope inside a list stays a null entry.
        if (serviceFactory.getCurrentToken() != JsonToken.START_OBJECT) {
            serviceFactory.skipChildren();
            return null;
        }
        while (serviceFactory.nextToken() != JsonToken.END_OBJECT) {
            String parsedName = serviceFactory.getCurrentName();
            serviceFactory.nextToken();
            parseField(instance, parsedName, serviceFactory);
            // Skipping here discards nested values under unknown keys; for the contact lists
            // parseField already read up to the closing bracket, so nothing more is skipped.
            serviceFactory.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(MailEnvelopeRto instance, String fieldName, JsonParser serviceFactory) throws IOException {
        if ("bcc".equals(fieldName)) {
            // A non-array value, JSON null included, sets bcc to null rather than an empty list;
            // each element is parsed as a contact, and a null element stays in the list as null.
            if (serviceFactory.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<MailContactRto> collection1 = new ArrayList<MailContactRto>();
                while (serviceFactory.nextToken() != JsonToken.END_ARRAY) {
                    MailContactRto object = COM_BRAVOLIO_MAIL_RTO_MAILCONTACTRTO__JSONOBJECTMAPPER.parse(serviceFactory);
                    collection1.add(object);
                }
                instance.setBcc(collection1);
            } else {
                instance.setBcc(null);
            }
        } else if ("cc".equals(fieldName)) {
            if (serviceFactory.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<MailContactRto> collection2 = new ArrayList<MailContactRto>();
                while (serviceFactory.nextToken() != JsonToken.END_ARRAY) {
                    MailContactRto object = COM_BRAVOLIO_MAIL_RTO_MAILCONTACTRTO__JSONOBJECTMAPPER.parse(serviceFactory);
                    collection2.add(object);
                }
                instance.setCc(collection2);
            } else {
                instance.setCc(null);
            }
        } else if ("color".equals(fieldName)) {
            // getValueAsInt falls back to 0 for values it cannot convert, so a non-numeric color
            // becomes 0.
            instance.setColor(serviceFactory.getValueAsInt());
        } else if ("flags".equals(fieldName)) {
            // The parsed result, possibly null, goes straight into the field; getFlags reports
            // FlagsRto.defaults whenever that field is null.
            instance.setFlags(COM_BRAVOLIO_MAIL_RTO_FLAGSRTO__JSONOBJECTMAPPER.parse(serviceFactory));
        } else if ("from".equals(fieldName)) {
            if (serviceFactory.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<MailContactRto> collection3 = new ArrayList<MailContactRto>();
                while (serviceFactory.nextToken() != JsonToken.END_ARRAY) {
                    MailContactRto object = COM_BRAVOLIO_MAIL_RTO_MAILCONTACTRTO__JSONOBJECTMAPPER.parse(serviceFactory);
                    collection3.add(object);
                }
                instance.setFrom(collection3);
            } else {
                instance.setFrom(null);
            }
        } else if ("hasAttachment".equals(fieldName)) {
            instance.setHasAttachment(serviceFactory.getValueAsBoolean());
        } else if ("id".equals(fieldName)) {
            instance.setId(serviceFactory.getValueAsString(null));
        } else if ("realAttachment".equals(fieldName)) {
            instance.setRealAttachment(serviceFactory.getValueAsBoolean());
        } else if ("receivedDate".equals(fieldName)) {
            // Both dates are read as longs, with 0 when the value cannot be converted.
            instance.setReceivedDate(serviceFactory.getValueAsLong());
        } else if ("sentDate".equals(fieldName)) {
            instance.setSentDate(serviceFactory.getValueAsLong());
        } else if ("subject".equals(fieldName)) {
            instance.setSubject(serviceFactory.getValueAsString(null));
        } else if ("teaser".equals(fieldName)) {
            instance.setTeaser(serviceFactory.getValueAsString(null));
        } else if ("to".equals(fieldName)) {
            if (serviceFactory.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<MailContactRto> collection5 = new ArrayList<MailContactRto>();
                while (serviceFactory.nextToken() != JsonToken.END_ARRAY) {
                    MailContactRto object = COM_BRAVOLIO_MAIL_RTO_MAILCONTACTRTO__JSONOBJECTMAPPER.parse(serviceFactory);
                    collection5.add(object);
                }
                instance.setTo(collection5);
            } else {
                instance.setTo(null);
            }
        }
    }

    @Override
    public void serialize(MailEnvelopeRto object, JsonGenerator gen, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false the fields go into an object the caller already opened;
        // contact and flag objects are written with true so each gets its own braces.
        if (writeStartAndEnd) {
            gen.writeStartObject();
        }
        // Each contact list is written only when non-null and its null entries are dropped, so an
        // empty list is written as [] but a null one is left out.
        List<MailContactRto> list1 = object.getBcc();
        if (list1 != null) {
            gen.writeFieldName("bcc");
            gen.writeStartArray();
            for (MailContactRto mailContactRto : list1) {
                if (mailContactRto != null) {
                    COM_BRAVOLIO_MAIL_RTO_MAILCONTACTRTO__JSONOBJECTMAPPER.serialize(mailContactRto, gen, true);
                }
            }
            gen.writeEndArray();
        }
        List<MailContactRto> list2 = object.getCc();
        if (list2 != null) {
            gen.writeFieldName("cc");
            gen.writeStartArray();
            for (MailContactRto mailContactRto2 : list2) {
                if (mailContactRto2 != null) {
                    COM_BRAVOLIO_MAIL_RTO_MAILCONTACTRTO__JSONOBJECTMAPPER.serialize(mailContactRto2, gen, true);
                }
            }
            gen.writeEndArray();
        }
        // color is always written, as 0 when unset.
        gen.writeNumberField("color", object.getColor());
        // Because getFlags replaces a null field with FlagsRto.defaults, an envelope with no flags
        // set still writes that default object here unless the default is itself null.
        if (object.getFlags() != null) {
            gen.writeFieldName("flags");
            COM_BRAVOLIO_MAIL_RTO_FLAGSRTO__JSONOBJECTMAPPER.serialize(object.getFlags(), gen, true);
        }
        List<MailContactRto> list3 = object.getFrom();
        if (list3 != null) {
            gen.writeFieldName("from");
            gen.writeStartArray();
            for (MailContactRto mailContactRto3 : list3) {
                if (mailContactRto3 != null) {
                    COM_BRAVOLIO_MAIL_RTO_MAILCONTACTRTO__JSONOBJECTMAPPER.serialize(mailContactRto3, gen, true);
                }
            }
            gen.writeEndArray();
        }
        // Both booleans and both dates are written unconditionally, so an envelope parsed from {}
        // serialises with hasAttachment false, realAttachment false and both dates 0.
        gen.writeBooleanField("hasAttachment", object.isHasAttachment());
        if (object.getId() != null) {
            gen.writeStringField("id", object.getId());
        }
        gen.writeBooleanField("realAttachment", object.isRealAttachment());
        gen.writeNumberField("receivedDate", object.getReceivedDate());
        gen.writeNumberField("sentDate", object.getSentDate());
        if (object.getSubject() != null) {
            gen.writeStringField("subject", object.getSubject());
        }
        // MailEnvelopeRto declares no teaser getter of its own, unlike MailBodyRto, so a null
        // teaser is left out here.
        if (object.getTeaser() != null) {
            gen.writeStringField("teaser", object.getTeaser());
        }
        List<MailContactRto> list4 = object.getTo();
        if (list4 != null) {
            gen.writeFieldName("to");
            gen.writeStartArray();
            for (MailContactRto mailContactRto4 : list4) {
                if (mailContactRto4 != null) {
                    COM_BRAVOLIO_MAIL_RTO_MAILCONTACTRTO__JSONOBJECTMAPPER.serialize(mailContactRto4, gen, true);
                }
            }
            gen.writeEndArray();
        }
        if (writeStartAndEnd) {
            gen.writeEndObject();
        }
    }
}
