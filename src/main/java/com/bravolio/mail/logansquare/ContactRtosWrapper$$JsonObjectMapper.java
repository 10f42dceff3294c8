/*
 * Reads and writes ContactRtosWrapper as a JSON object whose "contacts" array holds ContactRto
 * objects. parse walks the object's fields, gives each field value to parseField, and skips any
 * value left unread, so unknown keys are ignored. Elements are read and written by the shared
 * ContactRto mapper. The list is assigned straight to the field because the wrapper has no setter.
 */
package com.bravolio.mail.logansquare;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bravolio.mail.rto.ContactRto;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ContactRtosWrapper$$JsonObjectMapper extends JsonMapper<ContactRtosWrapper> {

    /**
     * Looked up once and reused for every contact element.
     */
    private static final JsonMapper<ContactRto> CONTACT_RTO_MAPPER = LoganSquare
            .mapperFor(ContactRto.class);

    @Override
    public ContactRtosWrapper parse(JsonParser jsonParser) throws IOException {
        ContactRtosWrapper instance = new ContactRtosWrapper();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input returns null; skipChildren consumes an array value so the parser stays
        // aligned.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the rest of an unknown object or array value; after "contacts" the token is
            // END_ARRAY and nothing is skipped.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ContactRtosWrapper instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("contacts".equals(fieldName)) {
            // Any non-array value, including JSON null, leaves contacts null instead of empty.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<ContactRto> collection2 = new ArrayList<ContactRto>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    ContactRto item2;
                    // A JSON null element makes the nested parse return null, so the list can
                    // contain null entries.
                    item2 = CONTACT_RTO_MAPPER.parse(jsonParser);
                    collection2
                            .add(item2);
                }
                // Direct assignment works because the field is package-private and this mapper is
                // in the same package.
                instance.contacts = collection2;
            } else {
                instance.contacts = null;
            }
        }
    }

    @Override
    public void serialize(ContactRtosWrapper object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<ContactRto> lslist = object.getContacts();
        // When contacts is null the key is omitted; an empty list is still written as [].
        if (lslist != null) {
            jsonGenerator.writeFieldName("contacts");
            jsonGenerator.writeStartArray();
            for (ContactRto lslistItem : lslist) {
                // Null contacts are skipped, so the written array can be shorter than the list.
                if (lslistItem != null) {
                    CONTACT_RTO_MAPPER.serialize(lslistItem, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
