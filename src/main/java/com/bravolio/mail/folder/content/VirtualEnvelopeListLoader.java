package com.bravolio.mail.folder.content;

import com.bravolio.mail.folder.FilteredEnvelopeLoader;
import com.bravolio.mail.model.FolderCounters;

import java.util.List;

/**
 * Runs a virtual folder's filters over the envelopes its cache holds; takes both the filters and
 * the envelopes from the same cache (like FolderEnvelopeLoader does from its controller).
 */
public class VirtualEnvelopeListLoader extends FilteredEnvelopeLoader<FolderCounters> {
    final EnvelopeCache owner;

    public VirtualEnvelopeListLoader(EnvelopeCache cache) {
        super(cache.getFilters());
        this.owner = cache;
    }

    @Override
    protected List<FolderCounters> loadEnvelopes() {
        return owner.getEnvelopes();
    }
}
