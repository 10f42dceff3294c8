/*
 * Converts AccountIdsWrapper to and from JSON with Jackson streaming, using the "accountIds" key
 * for its string list. parse steps into the object, reads each field name, moves onto its value
 * and hands it to parseField, then skips whatever is left of that value so unknown fields are
 * ignored. serialize writes the list only when it is non-null and leaves out null elements.
 */
package com.bravolio.mail.logansquare;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AccountIdsWrapper$$JsonObjectMapper extends JsonMapper<AccountIdsWrapper> {

    @Override
    public AccountIdsWrapper parse(JsonParser jsonParser) throws IOException {
        AccountIdsWrapper instance = new AccountIdsWrapper();
        // At the top level the parser may not have read any token yet.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object yields null instead of a wrapper; skipChildren first
        // consumes an array value so the stream stays aligned.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the field name onto its value, because parseField expects the value
            // token.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // After a parsed array the current token is END_ARRAY, so this does nothing; for an
            // unknown object or array it skips the whole subtree.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(AccountIdsWrapper instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("accountIds".equals(fieldName)) {
            // Any non-array value, including JSON null, sets ids to null instead of an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> collection2 = new ArrayList<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    String item2;
                    // Scalars become text and JSON null gives null: [1, null, "a"] is read as
                    // ["1", null, "a"].
                    item2 = jsonParser.getValueAsString(null);
                    collection2.add(item2);
                }
                instance.setIds(collection2);
            } else {
                instance.setIds(null);
            }
        }
    }

    @Override
    public void serialize(AccountIdsWrapper object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<String> lslist = object.getIds();
        if (lslist != null) {
            jsonGenerator.writeFieldName("accountIds");
            jsonGenerator.writeStartArray();
            for (String lslistItem : lslist) {
                // Null entries are left out, so ["a", null] is written as ["a"] and reads back
                // with one element.
                if (lslistItem != null) {
                    jsonGenerator.writeString(lslistItem);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
