/*
 * Reads and writes a MailEnvelopeRtosWrapper as JSON with Jackson's token stream; its one list
 * travels under the key "mails" as an array of envelope objects. parse loops over the keys of a
 * single object and passes each value to parseField, which fills the list through the shared
 * MailEnvelopeRto mapper. serialize emits the same shape. Keys other than "mails" are consumed and
 * ignored.
 */
package com.bravolio.mail.logansquare;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bravolio.mail.rto.MailEnvelopeRto;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MailEnvelopeRtosWrapper$$JsonObjectMapper extends JsonMapper<MailEnvelopeRtosWrapper> {
    /**
     * One element mapper is fetched at class load and shared by parse and serialize for every
     * envelope.
     */
    private static final JsonMapper<MailEnvelopeRto> MAIL_ENVELOPE_RTO_MAPPER = LoganSquare.mapperFor(MailEnvelopeRto.class);

    @Override
    public MailEnvelopeRtosWrapper parse(JsonParser jsonParser) throws IOException {
        MailEnvelopeRtosWrapper instance = new MailEnvelopeRtosWrapper();
        // A fresh parser has no current token, so one is read before the type check.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // If the value is not an object, it is skipped as a whole (when it is an array or
            // object) and null is returned, leaving the stream positioned after it.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Steps from the key to its value before the value is interpreted.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // This consumes nested content of an ignored field; after "mails" is read the parser
            // sits on END_ARRAY, so the call has no effect.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(MailEnvelopeRtosWrapper instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("mails".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<MailEnvelopeRto> collection1 = new ArrayList<MailEnvelopeRto>();
                // The loop ends on the array's closing token; each element mapper result is stored
                // unchecked, including a null one.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    MailEnvelopeRto item1;
                    item1 = MAIL_ENVELOPE_RTO_MAPPER.parse(jsonParser);
                    collection1.add(item1);
                }
                instance.setMailEnvelopeRtos(collection1);
            } else {
                // A non-array value such as JSON null sets the list to null, not to an empty list.
                instance.setMailEnvelopeRtos(null);
            }
        }
    }

    @Override
    public void serialize(MailEnvelopeRtosWrapper object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller write these fields inside an object it opened itself.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<MailEnvelopeRto> lslist1 = object.getMailEnvelopeRtos();
        // A null list omits the "mails" key entirely; null entries are skipped, so three entries
        // with one null are written as two objects.
        if (lslist1 != null) {
            jsonGenerator.writeFieldName("mails");
            jsonGenerator.writeStartArray();
            for (MailEnvelopeRto lslistElement1 : lslist1) {
                if (lslistElement1 != null) {
                    MAIL_ENVELOPE_RTO_MAPPER.serialize(lslistElement1, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
