/*
 * Loads a folder's envelopes in one of two modes chosen by load: a full paged fetch through
 * loadPage when any of envelopes, sortOrder or filterState is unset, or an in-memory re-sort and
 * re-filter of an envelope list supplied through the setters. In the paged mode each non-empty
 * page is filtered and handed to the listener as it arrives, and the accumulated filtered list is
 * also returned. Subclasses supply setUp, loadPage and sortEnvelopes, and actions and cacheHolder
 * are written by EnvelopeListLoaderMembersInjector.
 */
package com.bravolio.mail.folder;

import com.google.common.base.Predicate;
import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.FolderCounters;

import app.filter.DualList;
import app.filter.FilterApplier;

import app.state.executor.StorageBackend;

import app.log.TimberLogger;

import java.util.List;

public abstract class BaseEnvelopeListLoader<EnvelopeType extends FolderCounters>
        extends FolderAsyncTask<List<EnvelopeType>> {

    /**
     * Envelopes to re-sort on load; while this, sortOrder or filterState is null, load does a full
     * paged fetch instead.
     */
    List<EnvelopeType> envelopes;
    PendingActionManager actions;
    EnvelopeListener<EnvelopeType> listener;
    StorageBackend loadState = StorageBackend.create();
    FolderMailStore cacheHolder;
    FolderRefreshWorker.Update sortOrder;
    EnvelopePagingWorker.PagingUpdate filterState;
    List<Predicate<FolderCounters>> filters;

    public BaseEnvelopeListLoader(
            Folder folder,
            EnvelopeListener listener
    ) {
        super(folder);
        // setUp runs before listener is assigned and before any subclass field initializer or
        // constructor body, so an override must not depend on those.
        setUp();
        this.listener = listener;
    }

    private List<EnvelopeType> applyFilter(List<EnvelopeType> envelopes) {
        return new FilterApplier<EnvelopeType>().applyFilters(envelopes, filters);
    }

    private List<EnvelopeType> loadAllEnvelopes() {
        DualList<EnvelopeType> lazy = new DualList<>();
        // Page size; the loop below keeps fetching only while a page comes back exactly this full.
        int limit = 1000;
        int offset = 0;
        // While the limit is reached, continuously query envelopes for current folder via discovered batches.
        do {
            boolean firstRun = offset == 0;
            TimberLogger.info(
                    "querying envelopes for folder "
                            + folder.getRemoteId()
                            + " with offset "
                            + offset
                            + " and limit "
                            + limit
                            + "..."
            );
            // From the second round on, limit holds the previous page's size, which is always 1000
            // whenever the loop gets here again.
            List<EnvelopeType> loaded = loadPage(folder, offset, limit);
            List<EnvelopeType> filtered = applyFilter(loaded);
            // Example: 2300 envelopes give pages of 1000, 1000 and 300 at offsets 0, 1000 and
            // 2000, and the 300 ends the loop; with exactly 2000 a third query returns 0, nothing
            // is posted, and the loop ends.
            limit = loaded.size();
            offset += limit;
            if (limit > 0) {
                // Posted through loadState rather than called directly; firstRun marks only the
                // offset-0 page as initial, and if that page is empty the listener is never called
                // at all.
                loadState.post(() -> listener.onEnvelopesLoaded(filtered, firstRun));
                // The returned list and the logged total count filtered envelopes only.
                lazy.addAll(filtered);
            }
        } while (limit == 1000);
        TimberLogger.info(
                "queried a total of "
                        + lazy.size()
                        + " envelopes"
                        + " for folder "
                        + folder.getRemoteId()
        );
        return lazy;
    }

    private List<EnvelopeType> loadFiltered() {
        return applyFilter(
                sortEnvelopes(
                        envelopes,
                        sortOrder,
                        filterState
                )
        );
    }

    public FolderMailStore getCacheHolder() {
        return cacheHolder;
    }

    @Override
    public List<EnvelopeType> load() throws Exception {
        if (envelopes == null ||
                sortOrder == null ||
                filterState == null) {
            return loadAllEnvelopes();
        }
        return loadFiltered();
    }

    public void setEnvelopes(List<EnvelopeType> envelopes) {
        this.envelopes = envelopes;
    }

    public void setFilters(List<Predicate<FolderCounters>> filters) {
        this.filters = filters;
    }

    public void setFilterState(EnvelopePagingWorker.PagingUpdate filterState) {
        this.filterState = filterState;
    }

    public void setSortOrder(FolderRefreshWorker.Update sortOrder) {
        this.sortOrder = sortOrder;
    }

    protected abstract void setUp();

    protected abstract List<EnvelopeType> loadPage(
            Folder folder,
            int offset,
            int limit
    );

    protected abstract List<EnvelopeType> sortEnvelopes(
            List<EnvelopeType> results,
            FolderRefreshWorker.Update sortOrder,
            EnvelopePagingWorker.PagingUpdate filterState
    );

    public interface EnvelopeListener<EnvelopeType extends FolderCounters> {
        void onEnvelopesLoaded(List<EnvelopeType> envelopes, boolean initial);
    }
}
