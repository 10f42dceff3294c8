/*
 * Holds one conversation's root and latest mail ids, last received time and mail stubs; Lombok
 * supplies the constructors, builder, getters and equality, and the JSON mapper sets the
 * non-private fields directly.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * Represents one conversation from the api
 *
 * */
@NoArgsConstructor
@AllArgsConstructor
@Builder
@Getter
@EqualsAndHashCode(exclude = {"rootMailId", "lastReceivedDate"})
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class ConversationRto {
    // Equality and hash code skip this field and lastReceivedDate, so they compare only
    // latestMailId and mails.
    String rootMailId;
    String latestMailId;

    long lastReceivedDate;

    List<MailStubRto> mails;

    /**
     * get the most recent mail in this conv
     *
     * @return the mail
     */

    public MailStubRto getLatestMail() {
        for (MailStubRto mailStub : mails) {
            if (mailStub.getId().equals(latestMailId)) {
                return mailStub;
            }
        }

        // Reached when no stub's id equals latestMailId, including when mails is empty.
        throw new IllegalArgumentException("unable to find latest mail in conversation");
    }
}
