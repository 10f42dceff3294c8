/*
 * Reads and writes AccountRtosWrapper as a JSON object whose "accounts" array holds AccountRto
 * objects. parse walks the object's fields, sends each field value to parseField, and skips
 * whatever that value leaves unread, so unknown keys are ignored. Each array element is handed to
 * the shared AccountRto mapper. serialize writes the array only when the list is non-null and
 * skips null elements.
 */
package com.bravolio.mail.logansquare;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bravolio.mail.rto.AccountRto;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AccountRtosWrapper$$JsonObjectMapper extends JsonMapper<AccountRtosWrapper> {

    /**
     * Resolved once and reused for every element, both when reading and when writing.
     */
    private static final JsonMapper<AccountRto> ACCOUNT_RTO_MAPPER = LoganSquare
            .mapperFor(AccountRto.class);

    @Override
    public AccountRtosWrapper parse(JsonParser jsonParser) throws IOException {
        AccountRtosWrapper instance = new AccountRtosWrapper();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object yields null instead of an empty wrapper.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves onto the field value, since parseField expects the value token rather than the
            // name.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(AccountRtosWrapper instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("accounts".equals(fieldName)) {
            // A non-array value such as JSON null sets the list to null, not to an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<AccountRto> collection2 = new ArrayList<AccountRto>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    AccountRto item2;
                    // The parser sits on the element's first token; a JSON null element makes the
                    // nested parse return null, which is added as a null entry.
                    item2 = ACCOUNT_RTO_MAPPER.parse(jsonParser);
                    collection2
                            .add(item2);
                }
                instance.setAccountRtos(collection2);
            } else {
                instance.setAccountRtos(null);
            }
        }
    }

    @Override
    public void serialize(AccountRtosWrapper object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<AccountRto> lslist = object.getAccountRtos();
        // A null list leaves out the "accounts" key, while an empty list is written as [].
        if (lslist != null) {
            jsonGenerator.writeFieldName("accounts");
            jsonGenerator.writeStartArray();
            for (AccountRto lslistItem : lslist) {
                // Null entries are dropped on output, so a list of three with one null is written
                // as two objects.
                if (lslistItem != null) {
                    ACCOUNT_RTO_MAPPER.serialize(lslistItem, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
