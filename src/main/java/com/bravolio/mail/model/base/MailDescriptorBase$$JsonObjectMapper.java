package com.bravolio.mail.model.base;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MailDescriptorBase$$JsonObjectMapper extends JsonMapper<MailDescriptorBase> {
	@Override
	public void parseField(MailDescriptorBase object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("unread".equals(fieldName)) {
			// The explicit null check keeps a JSON null as null, because getValueAsInt would turn
			// it into 0.
			object.setUnread(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt());
		}
	}

	@Override
	public void serialize(MailDescriptorBase object, JsonGenerator generator, boolean writeStartAndEnd)
			throws IOException {
		// Passing false lets a subclass mapper write these fields inside its own object.
		if (writeStartAndEnd) {
			generator.writeStartObject();
		}

		// A null count is left out entirely, so parsing the output restores null rather than 0.
		if (object.getUnread() != null) {
			generator.writeNumberField("unread", object.getUnread());
		}
		if (writeStartAndEnd) {
			generator.writeEndObject();
		}
	}

	@Override
	public MailDescriptorBase parse(JsonParser jsonParser) throws IOException {
		return null;
	}
}
