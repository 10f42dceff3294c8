/*
 * Feeds a filtered envelope loader with the envelope list held by a FolderEnvelopesController.
 * That controller's filters are read once, at construction, and handed to the base class.
 */
package com.bravolio.mail.folder;

import com.bravolio.mail.dto.MailDto;

import app.util.EnvelopeUtils;

import java.util.List;

public class FolderEnvelopeLoader extends FilteredEnvelopeLoader<MailDto> {
    FolderEnvelopesController owner;

    public FolderEnvelopeLoader(FolderEnvelopesController presenter2){
        super(presenter2.getFilters());
        this.owner = presenter2;
    }

    @Override
    protected List<MailDto> loadEnvelopes() {
        List envelopes = this.owner.getEnvelopes();
        EnvelopeUtils.asEnvelopeList(envelopes);
        return envelopes;
    }
}
