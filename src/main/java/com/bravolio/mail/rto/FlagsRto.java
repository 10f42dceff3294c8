/*
 * Holds the nine boolean flags of a mail. Lombok supplies is-getters, a builder, constructors and
 * equality over all nine flags, and the JSON mapper sets the package-private fields directly.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
@Builder
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class FlagsRto {
    /**
     * These are are the defalt flags for a mail, each boolean is set to false
     */
    public static FlagsRto defaults = FlagsRto.builder()
            .answered(false)
            .deleted(false)
            .draft(false)
            .flagged(false)
            .forwarded(false)
            .recent(false)
            .spam(false)
            .unread(false)
            .user(false)
            .build();

    /**
     * Every flag starts false, so a no-arg instance equals defaults, and the mapper leaves any
     * flag missing from the input false.
     */
    boolean answered;
    boolean deleted;
    boolean draft;
    boolean flagged;
    boolean forwarded;
    boolean recent;
    boolean spam;
    boolean unread;
    boolean user;
}
