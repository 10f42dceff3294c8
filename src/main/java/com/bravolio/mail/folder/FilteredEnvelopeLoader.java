/*
 * Runs a subclass-supplied envelope query as a load request and narrows the result with the
 * predicate list fixed at construction; the raw list first passes through DualList.unwrap before
 * FilterApplier applies the predicates.
 */
package com.bravolio.mail.folder;

import com.google.common.base.Predicate;
import com.bravolio.mail.model.FolderCounters;

import app.filter.DualList;
import app.filter.FilterApplier;

import app.loader.LoadRequest;

import java.util.List;

public abstract class FilteredEnvelopeLoader<EnvelopeType extends FolderCounters> extends
        LoadRequest<List<EnvelopeType>> {
    final List<Predicate<FolderCounters>> filters;

    public FilteredEnvelopeLoader(List<Predicate<FolderCounters>> filters) {
        this.filters = filters;
    }

    @Override
    public List<EnvelopeType> load() throws Exception {
        List<EnvelopeType> envelopes = DualList.unwrap(loadEnvelopes());
        return new FilterApplier<EnvelopeType>().applyFilters(envelopes, filters);
    }

    protected abstract List<EnvelopeType> loadEnvelopes();
}
