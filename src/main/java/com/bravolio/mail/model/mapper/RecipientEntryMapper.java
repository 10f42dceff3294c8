/*
 * Turns recipient DTOs into mail-to-contact link entries that hold a contact id, a mail id and a
 * recipient type. The contact id is StableHashes.hashPair over name and address, computed the same
 * way as the recipient ids in ComposeRecipientMapper. The WithType variants first copy each
 * recipient under a new type, so the originals keep their own type.
 */
package com.bravolio.mail.model.mapper;

import com.google.common.base.Function;
import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.dto.MailMailContactDto;

import app.ids.StableHashes;
import app.util.ListUtils;

import java.util.List;

public class RecipientEntryMapper {
    /**
     * The type override goes through copyRecipientWithType, which builds a new DTO, so the given
     * recipient is not modified.
     */
    public static MailMailContactDto toEntryWithType(MailContactDto recipient, final int newType, final long mailId) {
        return toEntry(ComposeRecipientMapper.copyRecipientWithType(recipient, newType), mailId);
    }

    public static List<MailMailContactDto> toEntriesWithType(List<MailContactDto> recipients, final int newType, final long mailId) {
        return ListUtils.transformListElements(recipients, new Function<MailContactDto, MailMailContactDto>() {
            @Override
            public MailMailContactDto apply(MailContactDto recipient) {
                return toEntryWithType(recipient, newType, mailId);
            }
        });
    }

    public static MailMailContactDto toEntry(MailContactDto recipient, long mailId) {
        MailMailContactDto.MailMailContactDtoBuilder builder = MailMailContactDto.builder();

        // The contact id is recomputed from name and address rather than read from the recipient's
        // id field.
        builder.mailContactId(StableHashes.hashPair(recipient.getName(), recipient.getAddress()));
        builder.mailId(mailId);
        builder.type(recipient.getType());

        return builder.build();
    }

    public static List<MailMailContactDto> toEntries(List<MailContactDto> recipients, final long mailId) {
        return ListUtils.transformListElements(recipients, new Function<MailContactDto, MailMailContactDto>() {
            @Override
            public MailMailContactDto apply(MailContactDto recipient) {
                return toEntry(recipient, mailId);
            }
        });
    }
}
