/*
 * Adapts a FolderEnvelopesController to FilteredEnvelopeLoader by using the controller's filters
 * and its current envelope list.
 */
package com.bravolio.mail.folder;

import com.bravolio.mail.dto.ConversationDto;

import app.util.EnvelopeUtils;

import java.util.List;

public class FolderItemsAdapter extends FilteredEnvelopeLoader<ConversationDto> {

	final FolderEnvelopesController folderSource;

	public FolderItemsAdapter(FolderEnvelopesController folderSource) {
		super(folderSource.getFilters());
		this.folderSource = folderSource;
	}

	@Override
	protected List<ConversationDto> loadEnvelopes() {
		// The raw List lets the controller's list be returned as a ConversationDto list without a
		// cast; the same list object is passed to asEnvelopeList and then returned.
		List envelopes = folderSource.getEnvelopes();
		EnvelopeUtils.asEnvelopeList(envelopes);
		return envelopes;
	}

}
