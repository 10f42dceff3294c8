/*
 * Builds a mail descriptor from a string key/value map, typically so that summary fields can be
 * set without a server record.
 */
package com.bravolio.mail.model.mapper;

import com.bravolio.mail.dto.MailDescriptorDto;

import java.util.Map;

public class MailSummaryMapper {
    /**
     * Returns null for a null or empty map.
     */
    public static MailDescriptorDto buildSummaryFromMap(Map<String, String> descriptorMap) {
        if (descriptorMap == null || descriptorMap.isEmpty()) return null;

        MailDescriptorDto.MailDescriptorDtoBuilder<?, ?> builder = new MailDescriptorDto().toBuilder();

        for (Map.Entry<String, String> entry : descriptorMap.entrySet()) {
            String value = entry.getValue();
            // Keys match exactly and case-sensitively, and any unrecognized key is ignored. For
            // example, {"unread":"3","foo":"x"} sets unread to 3 and drops foo.
            switch (entry.getKey()) {
                case "folder":
                    builder.setFolder(value);
                    break;
                case "id":
                    builder.setRemoteMailId(value);
                    break;
                case "teaser":
                    builder.setTeaser(value);
                    break;
                case "subject":
                    builder.setSubject(value);
                    break;
                case "displayname":
                    builder.setDisplayName(value);
                    break;
                case "email":
                    builder.setEmail(value);
                    break;
                case "unread":
                    // A non-numeric value makes Integer.parseInt throw NumberFormatException, and
                    // no descriptor is returned.
                    builder.unread(Integer.parseInt(value));
                    break;
            }

        }

        // The received time is always the moment of mapping, not a value from the map.
        builder.setReceived(System.currentTimeMillis());

        return builder.build();
    }

}
