/*
 * Reads and writes AccountRtoWrapper as a JSON object whose "account" field holds a single
 * AccountRto. parse walks the object's fields, sends the "account" value to the AccountRto mapper,
 * and skips any other field's value. serialize writes the field only when an account is set, and
 * the nested mapper writes its own braces.
 */
package com.bravolio.mail.logansquare;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bravolio.mail.rto.AccountRto;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AccountRtoWrapper$$JsonObjectMapper extends JsonMapper<AccountRtoWrapper> {

    /**
     * Looked up once when the class loads and shared by every parse and serialize call.
     */
    private static final JsonMapper<AccountRto> ACCOUNT_RTO_MAPPER = LoganSquare
            .mapperFor(AccountRto.class);

    @Override
    public AccountRtoWrapper parse(JsonParser jsonParser) throws IOException {
        AccountRtoWrapper instance = new AccountRtoWrapper();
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
            // After the nested parse the current token is the account's END_OBJECT, so this skip
            // does nothing for "account".
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(AccountRtoWrapper instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("account".equals(fieldName)) {
            // If the value is not an object, such as JSON null, the nested parse returns null and
            // accountRto ends up null.
            instance.setAccountRto(ACCOUNT_RTO_MAPPER.parse(jsonParser));
        }
    }

    @Override
    public void serialize(AccountRtoWrapper object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null account leaves the "account" key out entirely rather than writing null.
        if (object.getAccountRto() != null) {
            jsonGenerator.writeFieldName("account");
            ACCOUNT_RTO_MAPPER.serialize(object.getAccountRto(), jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
