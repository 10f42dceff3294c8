/*
 * Reads and writes ConversationRtosWrapper as a JSON object whose "threads" array holds
 * ConversationRto objects. parse steps into the object and moves onto each field's value before
 * passing it to parseField. It then skips any value left unread, so unknown keys are ignored.
 * Elements go through the shared ConversationRto mapper. The list is assigned straight to the
 * field because the wrapper has no setter.
 */
package com.bravolio.mail.logansquare;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bravolio.mail.rto.ConversationRto;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ConversationRtosWrapper$$JsonObjectMapper extends JsonMapper<ConversationRtosWrapper> {

    /**
     * Resolved once when the class loads and shared by all parse and serialize calls.
     */
    private static final JsonMapper<ConversationRto> CONVERSATION_RTO_MAPPER =
            LoganSquare.mapperFor(ConversationRto.class);

    @Override
    public ConversationRtosWrapper parse(JsonParser jsonParser) throws IOException {
        ConversationRtosWrapper instance = new ConversationRtosWrapper();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object gives null; skipChildren consumes an array value first so
        // the stream stays aligned.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Does nothing after a fully read "threads" array, and skips the whole subtree of an
            // unknown object or array value.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ConversationRtosWrapper instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("threads".equals(fieldName)) {
            // A non-array value such as JSON null sets threads to null rather than to an empty
            // list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<ConversationRto> collection2 = new ArrayList<ConversationRto>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    ConversationRto item2;
                    // A JSON null element makes the nested parse return null, which is kept in the
                    // list as a null entry.
                    item2 = CONVERSATION_RTO_MAPPER.parse(jsonParser);
                    collection2
                            .add(item2);
                }
                // Assigned directly because the field is package-private and this mapper shares
                // its package.
                instance.threads = collection2;
            } else {
                instance.threads = null;
            }
        }
    }

    @Override
    public void serialize(ConversationRtosWrapper object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<ConversationRto> lslist = object.getThreads();
        // A null list omits the "threads" key; an empty list is written as [].
        if (lslist != null) {
            jsonGenerator.writeFieldName("threads");
            jsonGenerator.writeStartArray();
            for (ConversationRto lslistItem : lslist) {
                // Null threads are left out, so a list of three with one null is written as an
                // array of two.
                if (lslistItem != null) {
                    CONVERSATION_RTO_MAPPER.serialize(lslistItem, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
