/*
 * Reads and writes a MailContactRto as a JSON object with optional address and name strings. parse
 * steps through the keys, parseField sets the matching property, and skipChildren discards any
 * nested value parseField did not read. serialize writes only the properties that are non-null.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MailContactRto$$JsonObjectMapper extends JsonMapper<MailContactRto> {
    @Override
    public MailContactRto parse(JsonParser serviceFactory) throws IOException {
        MailContactRto instance = new MailContactRto();
        if (serviceFactory.getCurrentToken() == null) {
            serviceFactory.nextToken();
        }
        // A non-object token, such as a JSON null array element, makes parse return null, which
        // the list-parsing mappers add as a null entry.
        if (serviceFactory.getCurrentToken() != JsonToken.START_OBJECT) {
            serviceFactory.skipChildren();
            return null;
        }
        while (serviceFactory.nextToken() != JsonToken.END_OBJECT) {
            String parsedName = serviceFactory.getCurrentName();
            serviceFactory.nextToken();
            parseField(instance, parsedName, serviceFactory);
            serviceFactory.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(MailContactRto instance, String fieldName, JsonParser serviceFactory) throws IOException {
        // Unmatched keys are ignored, and scalar values other than strings are kept as their text.
        if ("address".equals(fieldName)) {
            instance.setAddress(serviceFactory.getValueAsString(null));
        } else if ("name".equals(fieldName)) {
            instance.setName(serviceFactory.getValueAsString(null));
        }
    }

    @Override
    public void serialize(MailContactRto object, JsonGenerator gen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            gen.writeStartObject();
        }
        // Null properties are left out, so a contact with neither set is written as {}.
        if (object.getAddress() != null) {
            gen.writeStringField("address", object.getAddress());
        }
        if (object.getName() != null) {
            gen.writeStringField("name", object.getName());
        }
        if (writeStartAndEnd) {
            gen.writeEndObject();
        }
    }
}
