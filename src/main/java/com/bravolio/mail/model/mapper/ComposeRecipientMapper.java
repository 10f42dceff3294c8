/*
 * Builds, copies and formats recipient DTOs for composing and sending mail, using the numeric
 * types 1 to 4 for from, to, cc and bcc. The collect methods read the compose fragment's to, cc
 * and bcc fields through the build helpers. They then append the sender last as type 1, using
 * getSubject when no sender is selected. Contact ids come from StableHashes.hashPair over name and
 * address, and fillRecipientAddresses recomputes them the same way.
 */
package com.bravolio.mail.model.mapper;

import android.text.TextUtils;

import com.google.common.base.Function;
import com.bravolio.mail.compose.ComposeFragment;
import com.bravolio.mail.compose.ComposeContract;
import com.bravolio.mail.compose.ComposeFragmentPresenter;
import com.bravolio.mail.compose.ContactEntry;
import com.bravolio.mail.compose.EmailValidator;
import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.mail.MailQueryWorker;
import com.bravolio.mail.rto.MailContactRto;

import app.ids.StableHashes;
import app.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

// Recipient types: 1 = from, 2 = to, 3 = cc, 4 = bcc
public class ComposeRecipientMapper {
    /**
     * Validates every to, cc and bcc entry before anything is returned. The first invalid address
     * throws, so callers get either the full list or the exception.
     */
    public static List<MailContactDto> collectValidatedRecipients(ComposeFragment composeFragment, ComposeContract presenter,
                                                              EmailValidator validator)
            throws ComposeFragmentPresenter.InvalidRecipientsException {
        List<MailContactDto> mailContactDtos = new ArrayList<MailContactDto>();

        // The list order is to, then cc, then bcc, with the sender appended at the end.
        mailContactDtos.addAll(buildCheckedRecipients(composeFragment.getToRecipients(), 2, validator));
        mailContactDtos.addAll(buildCheckedRecipients(composeFragment.getCcRecipients(), 3, validator));
        mailContactDtos.addAll(buildCheckedRecipients(composeFragment.getBccRecipients(), 4, validator));


        String selectedFrom = composeFragment.getSelectedFrom();
        if (selectedFrom == null) {
            selectedFrom = presenter.getSubject();
        }

        MailContactDto.MailContactDtoBuilder<?, ?> builder = MailContactDto.builder();
        builder.address(selectedFrom);
        builder.type(1);
        // The sender gets no name, so its id is hashed from a null name and the address.
        mailContactDtos.add(builder.id(StableHashes.hashPair(null, selectedFrom)).build());

        return mailContactDtos;
    }

    /** Recipients without 'From' **/
    public static List<MailContactDto> getExistingRecipients(ComposeFragment composeFragment, ComposeContract presenter) {
        // Entries with a null address are skipped rather than validated, and no sender entry is
        // added.
        List<MailContactDto> mailContactDtos = new ArrayList<MailContactDto>();

        mailContactDtos.addAll(buildRecipients(composeFragment.getToRecipients(), 2));
        mailContactDtos.addAll(buildRecipients(composeFragment.getCcRecipients(), 3));
        mailContactDtos.addAll(buildRecipients(composeFragment.getBccRecipients(), 4));


        return mailContactDtos;
    }

    /**
     * Like getExistingRecipients, plus the last address still typed in each field's text. The
     * sender is appended last as type 1, and a null selected sender falls back to getSubject.
     */
    public static List<MailContactDto> collectRecipients(ComposeFragment composeFragment, ComposeContract presenter) {
        List<MailContactDto> mailContactDtos = new ArrayList<MailContactDto>();

        mailContactDtos.addAll(buildRecipientsWithAddress(composeFragment.getToText(), composeFragment.getToRecipients(),
                2));
        mailContactDtos.addAll(buildRecipientsWithAddress(composeFragment.getCcText(), composeFragment.getCcRecipients(),
                3));
        mailContactDtos.addAll(buildRecipientsWithAddress(composeFragment.getBccText(), composeFragment.getBccRecipients(),
                4));


        String selectedFrom = composeFragment.getSelectedFrom();

        if (selectedFrom == null) {
            selectedFrom = presenter.getSubject();
        }

        MailContactDto.MailContactDtoBuilder<?, ?> builder = MailContactDto.builder();
        builder.address(selectedFrom);
        builder.type(1);
        mailContactDtos.add(builder.id(StableHashes.hashPair(null, selectedFrom)).build());


        return mailContactDtos;
    }

    /**
     * Builds a new DTO rather than changing the given one. Only id, address, name and uri are
     * copied, with the new type set on top.
     */
    public static MailContactDto copyRecipientWithType(MailContactDto recipient, int type) {
        MailContactDto.MailContactDtoBuilder<?, ?> builder = MailContactDto.builder();

        builder.id(recipient.getId());
        builder.address(recipient.getAddress());
        builder.name(recipient.getName());
        builder.uri(recipient.getUri());

        builder.type(type);

        return builder.build();
    }

    /**
     * Concatenates the query result's lists in the order to, cc, bcc, from.
     */
    public static List<MailContactDto> flattenRecipients(MailQueryWorker.Result mailQueryResult) {
        List<MailContactDto> mailContactDtos = new ArrayList<>();
        mailContactDtos.addAll(mailQueryResult.to);
        mailContactDtos.addAll(mailQueryResult.cc);
        mailContactDtos.addAll(mailQueryResult.bcc);
        mailContactDtos.addAll(mailQueryResult.from);

        return mailContactDtos;
    }

    /**
     * Sets name, address and id but no type, so the type stays at the builder default.
     */
    public static MailContactDto contactToRecipient(MailContactRto contact) {
        String contactName = contact.getName();
        String contactAddress = contact.getAddress();

        MailContactDto.MailContactDtoBuilder<?, ?> builder = MailContactDto.builder();
        builder.name(contactName);
        builder.address(contactAddress);
        builder.id(StableHashes.hashPair(contactName, contactAddress));

        return builder.build();
    }

    public static List<MailContactDto> contactsToRecipients(List<MailContactRto> contacts) {
        return ListUtils.transformListElements(contacts, new Function<MailContactRto, MailContactDto>() {
            @Override
            public MailContactDto apply(MailContactRto contact) {
                return contactToRecipient(contact);
            }
        });
    }


    /**
     * Any entry whose address is null, empty or rejected by the validator throws
     * InvalidRecipientsException carrying that address. Entries before it are discarded with the
     * partial list.
     */
    private static List<MailContactDto> buildCheckedRecipients(List<ContactEntry> recipients, int type, EmailValidator validator)
            throws ComposeFragmentPresenter.InvalidRecipientsException {
        List<MailContactDto> mailContactDtos = new ArrayList<MailContactDto>();

        for (ContactEntry recipient : recipients) {
            String address = recipient.getAddress();
            if (isValidAddress(address, validator)) {
                String displayName = recipient.getDisplayName();

                MailContactDto.MailContactDtoBuilder<?, ?> builder = MailContactDto.builder();
                builder.address(address);
                builder.name(displayName);
                builder.type(type);

                mailContactDtos.add(builder.id(StableHashes.hashPair(displayName, address)).build());
            } else {
                throw new ComposeFragmentPresenter.InvalidRecipientsException(address);
            }
        }

        return mailContactDtos;
    }

    /**
     * addressText must not be null, because splitAddresses calls replace on it. Entries with a
     * null address are skipped, the same as in buildRecipients.
     */
    public static List<MailContactDto> buildRecipientsWithAddress(String addressText, List<ContactEntry> recipients, int type) {
        List<MailContactDto> mailContactDtos = new ArrayList<MailContactDto>();

        for (ContactEntry recipient : recipients) {
            String address = recipient.getAddress();
            if (address != null) {
                String displayName = recipient.getDisplayName();

                MailContactDto.MailContactDtoBuilder<?, ?> builder = MailContactDto.builder();
                builder.address(address);
                builder.name(recipient.getDisplayName());
                builder.type(type);

                mailContactDtos.add(builder.id(StableHashes.hashPair(displayName, address)).build());
            }
        }

        String[] addresses = splitAddresses(addressText);
        // Whitespace-only text splits into zero tokens and empty text into one empty token. Both
        // end as "" and are skipped by the check below.
        String address = addresses.length > 0 ? addresses[addresses.length - 1].trim() : "";

        // Add the last typed address unless it already belongs to a recipient
        if (!TextUtils.isEmpty(address)) {
            boolean known = false;
            int index = mailContactDtos.size() - 1;
            // Scans backwards and stops at the first entry whose address or name contains the
            // token as a case-sensitive substring. For example, a typed "Bob" matches a recipient
            // named "Bobby" and is not added.
            while (index >= 0 && !known) {
                known = mailContactDtos.get(index).getAddress().contains(address) || (mailContactDtos.get(index).getName() != null
                        && mailContactDtos.get(index).getName().contains(address));

                index--;
            }

            // The typed address is added without a name, so its id is hashed from a null name and
            // the address.
            if (!known) {
                MailContactDto.MailContactDtoBuilder<?, ?> builder = MailContactDto.builder();
                builder.address(address);
                builder.type(type);

                mailContactDtos.add(builder.id(StableHashes.hashPair(null, address)).build());
            }
        }

        return mailContactDtos;
    }


    public static List<MailContactDto> buildRecipients(List<ContactEntry> recipients, int type) {
        List<MailContactDto> mailContactDtos = new ArrayList<MailContactDto>();

        for (ContactEntry recipient : recipients) {
            String address = recipient.getAddress();
            if (address != null) {
                MailContactDto.MailContactDtoBuilder<?, ?> builder = MailContactDto.builder();
                builder.address(address);
                builder.name(recipient.getDisplayName());
                builder.type(type);

                mailContactDtos.add(builder.id(StableHashes.hashPair(recipient.getDisplayName(), address)).build());
            }
        }

        return mailContactDtos;
    }

    /**
     * Uses the name only when it is non-null and non-empty, otherwise the address. For example, a
     * name "" with address "a@b" yields "a@b".
     */
    public static String getDisplayAddress(MailContactDto recipient) {
        String displayAddress;
        if (recipient.getName() != null && !recipient.getName().isEmpty()) {
            displayAddress = recipient.getName();
        } else {
            displayAddress = recipient.getAddress();
        }
        return displayAddress;
    }

    /**
     * Null and empty addresses are rejected before the validator is consulted.
     */
    private static boolean isValidAddress(CharSequence address, EmailValidator validator) {
        return !TextUtils.isEmpty(address) && validator.isValid(address);
    }

    /**
     * Changes the given DTOs in place, replacing each id with the hash of its current name and
     * address.
     */
    public static void fillRecipientAddresses(List<MailContactDto> recipients) {
        for (MailContactDto recipient : recipients) {
            recipient.setId(StableHashes.hashPair(recipient.getName(), recipient.getAddress()));
        }
    }

    /**
     * Commas and semicolons count as whitespace, so "a,b;c d" splits into the four tokens a, b, c
     * and d.
     */
    private static String[] splitAddresses(String addressText) {
        addressText = addressText.replace(",", " ").replace(";", " ");

        return addressText.split("\\s+");
    }

}
