/*
 * Declares the callbacks a compose view uses to filter contacts for a typed constraint, bind
 * suggestion rows, and report removed items and attachment clicks.
 */
package com.bravolio.mail.compose;

import com.bravolio.mail.dto.MailAttachmentDto;

import java.util.List;

/**
 * Callbacks for contact autocompletion and for clicks on attachments.
 */
public interface AutocompleteListener {
    List<ContactEntry> filterContacts(String constraint);
    void bindViewHolder(AutocompleteViewHolder viewHolder, ContactEntry entry);
    void onItemRemoved(int position);
    void onAttachmentClicked(ComposeView composeView, MailAttachmentDto attachment, int position);
}
