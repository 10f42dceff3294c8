/*
 * Converts a MailBodyRtosWrapper to and from JSON with Jackson's streaming parser and generator,
 * where the wrapper's list sits under the key "mails" as an array of objects. parse walks the
 * fields of one JSON object and hands each value to parseField, which builds the list element by
 * element through the shared MailBodyRto mapper. serialize writes the list back the same way. Any
 * key other than "mails" is read past and dropped.
 */
package com.bravolio.mail.logansquare;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bravolio.mail.rto.MailBodyRto;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MailBodyRtosWrapper$$JsonObjectMapper extends JsonMapper<MailBodyRtosWrapper> {
    /**
     * Looked up once when the class loads and reused for every element, both when parsing and when
     * writing.
     */
    private static final JsonMapper<MailBodyRto> MAIL_BODY_RTO_MAPPER = LoganSquare.mapperFor(MailBodyRto.class);

    @Override
    public MailBodyRtosWrapper parse(JsonParser jsonParser) throws IOException {
        MailBodyRtosWrapper instance = new MailBodyRtosWrapper();
        // On a parser that has not read anything yet there is no current token, so it is advanced
        // to the first one.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // For any value other than an object, the result is null; skipChildren consumes the
            // whole value when it is an array or object, so the caller's parser stays aligned.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the field name to its value, which is where parseField expects the parser
            // to stand.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // For an unknown field whose value is an object or array, this skips the whole value;
            // after "mails" the parser already stands on END_ARRAY, so nothing more is skipped.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(MailBodyRtosWrapper instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("mails".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<MailBodyRto> collection1 = new ArrayList<MailBodyRto>();
                // Each pass leaves the parser on the first token of one element; whatever the
                // element mapper returns is added as is, with no null check.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    MailBodyRto item1;
                    item1 = MAIL_BODY_RTO_MAPPER.parse(jsonParser);
                    collection1.add(item1);
                }
                instance.setMailBodyRtos(collection1);
            } else {
                // A JSON null, or any other value that is not an array, gives a null list rather
                // than an empty one.
                instance.setMailBodyRtos(null);
            }
        }
    }

    @Override
    public void serialize(MailBodyRtosWrapper object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false, the "mails" field is written into an object that the caller
        // has already opened and will close.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<MailBodyRto> lslist1 = object.getMailBodyRtos();
        // A null list writes no "mails" key at all, and null elements are left out, so a list [a,
        // null, b] becomes an array of two objects.
        if (lslist1 != null) {
            jsonGenerator.writeFieldName("mails");
            jsonGenerator.writeStartArray();
            for (MailBodyRto lslistElement1 : lslist1) {
                if (lslistElement1 != null) {
                    MAIL_BODY_RTO_MAPPER.serialize(lslistElement1, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
