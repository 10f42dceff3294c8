package com.bravolio.mail.folder;

import com.google.common.base.Predicate;
import com.bravolio.mail.account.AccountFolderService;
import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.base.UsageTracker;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.folder.k2.DeltaRefreshFolder;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.FolderCounters;
import com.bravolio.mail.settings.SettingsPreferences;

import app.di.ServiceLocator;
import app.filter.DualList;
import app.queue.ConnectionAwareWorker;
import app.queue.SimpleQueueWorker;
import d.j.a.sync.ThrowingSubscriber;
import app.util.EnvelopeUtils;

import app.loader.LoadRequest;
import app.state.StateDispatcher;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Holds one folder's loaded envelopes and runs its refresh, paging, query and filter tasks,
 * reporting each through listeners by LoadType.
 */
public class FolderEnvelopesController extends UsageTracker {

    public enum LoadType {
        REFRESH,    // loading folder refresh task
        PAGE,       // loading a page of envelopes
        QUERY,      // loading/filtering folder envelopes
        FILTER      // filtering + updating the existing folder envelopes
    }

    @Inject
    StateDispatcher<LoadType> listeners;
    @Inject
    PendingActionManager actions;
    @Inject
    SimpleQueueWorker scheduler;
    /**
     * Null until initPager() runs; runRefresh, runPageTask, currentPageKey and currentRefreshStats
     * all need it set.
     */
    ConnectionAwareWorker loader;
    /**
     * Null before the first query and after reset(); appendEnvelopes may grow this list in place.
     */
    List<FolderCounters> envelopes;
    boolean loaded;
    List<Predicate<FolderCounters>> filters;
    @Inject
    SettingsPreferences settings;

    int pageSize = 50;
    Integer pageHash = null;
    Integer queryHash = null;

    List<Object> observers = new ArrayList<>();

    // dependencies
    Folder folder;
    AccountFolderService account;



    public FolderEnvelopesController(Folder folder, AccountFolderService account) {
        // Nothing else in this class assigns the @Inject fields, so they must be filled here
        // before any other method runs.
        ServiceLocator.getInstance().injectFolderTarget16(this);
        this.folder = folder;
        this.account = account;
    }

    //
    // Operations
    //

    private void runPageTask(EnvelopePagingWorker pageLoader,
                             FolderRefreshWorker.RefreshResult stats) {
        listeners.markLoading(LoadType.PAGE);

        // Set before submitting so currentRefreshStats() can return these stats while the pager is
        // the current task.
        pageLoader.setCursor(stats);

        loader.load(pageLoader)
                .subscribe(new ThrowingSubscriber<EnvelopePagingWorker.PagingResult>() {
                    @Override
                    public void onNext(EnvelopePagingWorker.PagingResult data) {
                        // Grow the page size for the next page, up to 800
                        pageSize = org.apache.commons.lang3.math.NumberUtils.min(pageSize * 2, 800);
                        // Hash of the last page result; queryEnvelopes copies it into queryHash
                        // when it starts.
                        setPageHash(data.hashCode());
                        applyRefreshStats(stats);
                        listeners.markSuccess(LoadType.PAGE);
                    }

                    @Override
                    public void onError(Throwable error) {
                        pageLoader.setError(error);
                        listeners.fail(LoadType.PAGE, error);
                    }

                    @Override
                    public void onCompleted() {}
                });
    }

    private void runRefresh(FolderRefreshWorker worker) {
        listeners.markLoading(LoadType.REFRESH);

        loader.load(worker)
                .subscribe(new ThrowingSubscriber<FolderRefreshWorker.RefreshResult>() {
                    @Override
                    public void onError(Throwable error) {
                        worker.setError(error);
                        listeners.fail(LoadType.REFRESH, error);
                    }

                    @Override
                    public void onNext(FolderRefreshWorker.RefreshResult res) {
                        applyRefreshStats(res);
                        listeners.markSuccess(LoadType.REFRESH);
                    }
                });
    }

    /**
     * Queue the refresh result for this folder
     * @param stats refresh result of the folder
     */
    private void applyRefreshStats(FolderRefreshWorker.RefreshResult stats) {
        // stats must be non-null, since stats.changes is read here.
        scheduler.load(new PendingActionManager.FilterUpdateTask(folder.getId(), stats.update));
    }


    //
    // Public API
    //

    /**
     * Whether the envelopes query has completed
     */
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Submit fetching the next page of envelopes
     * @param stats latest folder stats
     */
    public void loadPage(FolderRefreshWorker.RefreshResult stats) {
        // Uses the page size as it stands at submission; a successful page changes it only for
        // later pages.
        EnvelopePagingWorker paging = new EnvelopePagingWorker(folder, pageSize);
        runPageTask(paging, stats);
    }

    /**
     * Mark the folder as "qualified" and save it
     */
    public void markQualified() {
        folder.setQualified(true);
        folder.setRefreshed(System.currentTimeMillis());
        scheduler.load(new FolderUpdateTask(folder));
    }

    public interface OnEmptyCallback {
        void onEmpty();
    }

    private BaseEnvelopeListLoader createQueryTask() {
        // The loader reports each batch through appendEnvelopes(list, replace).
        BaseEnvelopeListLoader.EnvelopeListener adapter = this::appendEnvelopes;

        // Thread mode is decided when the task is built, from the envelopes loaded at that moment.
        return useLocalEnvelopes() ? new ConversationListLoader(folder, adapter)
                : new EnvelopeListLoader(folder, adapter);
    }

    private FilteredEnvelopeLoader createFilterTask() {
        // Filter loaders get this controller, not a list, so they can read the current filters and
        // envelopes from it.
        return useLocalEnvelopes()?
                new FolderItemsAdapter(this):
                new FolderEnvelopeLoader(this);
    }

    private BaseEnvelopeListLoader buildQuery(FolderRefreshWorker.RefreshResult refreshStats,
                                           EnvelopePagingWorker.PagingResult pagingStats) {

        BaseEnvelopeListLoader query = createQueryTask();
        // Either stats argument may be null; the matching setter is then skipped.
        if (refreshStats != null) {
            query.setSortOrder(refreshStats.getUpdate());
        }
        if (pagingStats != null) {
            query.setFilterState(pagingStats.getUpdate());
        }

        query.setEnvelopes(DualList.unwrap(envelopes));
        query.setFilters(filters);

        return query;
    }

    /**
     * Hand the envelopes over as conversations (threads) or as mails (no-threads)
     * @param counters list of envelopes
     */
    private void persistEnvelopes(List<FolderCounters> counters) {
        if (useLocalEnvelopes()) {
            EnvelopeUtils.asEnvelopeList(counters);
            actions.filterConversations(folder.getId(), (List) counters);
        } else {
            EnvelopeUtils.asEnvelopeList(counters);
            actions.filterMails(folder.getId(), (List) counters);
        }
    }

    /**
     * Submit fetching envelopes
     */
    public void queryEnvelopes(FolderRefreshWorker.RefreshResult stats,
                               EnvelopePagingWorker.PagingResult pageKey) {

        // Remember the page the query starts from
        setQueryHash(getPageHash());
        // Cleared here and set again only in onNext, so isLoaded() stays false while the query
        // runs and after a failure.
        loaded = false;
        listeners.markLoading(LoadType.QUERY);

        BaseEnvelopeListLoader envelopeLoader  = buildQuery(stats, pageKey);

        scheduler.load(envelopeLoader)
                .subscribe(new ThrowingSubscriber<List<FolderCounters>>() {

                    @Override
                    public void onError(Throwable error) {
                        envelopeLoader.setError(error);
                        listeners.fail(LoadType.QUERY, error);
                    }

                    @Override
                    public void onNext(List<FolderCounters> adapter) {
                        // Nobody listens for the result any more
                        if (!listeners.hasListeners(LoadType.QUERY)) {
                            timber.log.Timber.v("envelopes reset on no listeners for folder " + folder.getRemoteId());
                            // Without listeners the result is dropped and the list cleared, yet
                            // loaded is still set true below.
                            reset();
                        } else {
                            persistEnvelopes(adapter);
                            // Replaces any batches appended by appendEnvelopes during the run.
                            envelopes = adapter;

                        }
                        loaded = true;
                        listeners.markSuccess(LoadType.QUERY);
                    }

                    @Override
                    public void onCompleted() {}
                });
    }

    /**
     * Apply filters to existing adapter
     * @param filters list of filter predicates
     */
    public void filterEnvelopes(List<Predicate<FolderCounters>> filters) {
        // Stored before the loader is created from this controller, which exposes them through
        // getFilters().
        this.filters = filters;
        listeners.markLoading(LoadType.FILTER);

        FilteredEnvelopeLoader filterLoader = createFilterTask();

        scheduler.load(filterLoader)
                .subscribe(new ThrowingSubscriber<List<FolderCounters>>() {
                    @Override
                    public void onError(Throwable error) {
                        // On failure the envelopes stay as they were, but the new filters remain
                        // stored.
                        listeners.fail(LoadType.FILTER, error);
                    }

                    @Override
                    public void onNext(List<FolderCounters> adapter) {
                        // Nobody listens for the result any more
                        if (!listeners.hasListeners(LoadType.FILTER)) {
                            timber.log.Timber.v("envelopes reset on no listeners for folder " + folder.getRemoteId());
                            reset();
                        } else {
                            envelopes = adapter;
                        }
                        listeners.markSuccess(LoadType.FILTER);
                    }

                    @Override
                    public void onCompleted() {}
                });

    }

    /**
     * Start a full refresh task for the folder
     */
    public void refresh() {
        // Full and delta refreshes share LoadType.REFRESH and the same result handling.
        runRefresh(new FolderRefreshWorker(folder));
    }

    /**
     * Start a delta refresh task for the folder
     */
    public void refreshCounts() {
        runRefresh(new DeltaRefreshFolder(folder));
    }

    /**
     * Remove a controller observer
     * @param o observer
     * @param cb callback to indicate no observers are left
     */
    public void removeObserver(Object o, OnEmptyCallback cb) {
        // The callback fires only when this call removed the last observer; removing an unknown
        // object never triggers it.
        if (observers.remove(o) && observers.isEmpty()
                && cb != null) {
            cb.onEmpty();
        }
    }

    /**
     * Clear the loaded envelopes of the folder
     */
    public void reset() {
        // With no envelopes, useLocalEnvelopes() falls back to the threads setting again.
        envelopes = null;
        loaded = false;
    }

    public void setEnvelopes(List<FolderCounters> envelopes) {
        this.envelopes = envelopes;
    }

    public void setPageHash(Integer pageHash) {
        this.pageHash = pageHash;
    }

    public void setQueryHash(Integer queryHash) {
        this.queryHash = queryHash;
    }

    /**
     * Take the task runner from the account
     */
    public void initPager() {
        // Must run before any refresh or page load, otherwise loader is null.
        loader = account.getTaskRunner();
    }


    //
    // Adapters
    //

    /**
     * Update folder counts and etag from a refresh result and save the folder
     * @param editStats latest stats of the folder
     * @return whether the unread or total count has changed
     */
    public Boolean updateFromRefresh(FolderRefreshWorker.RefreshResult editStats) {
        folder.setRefreshed(System.currentTimeMillis());
        folder.setNextUpdated(false);

        // With null stats nothing is compared; the folder is still stamped and saved, and false is
        // returned.
        boolean isChanged = false;
        if (editStats != null) {
            int unread = editStats.getUnreadCount();
            int total = editStats.getMailCount();

            boolean unreadChanged = folder.getUnread() != unread;
            boolean totalChanged = folder.getTotal() != total;

            if (unreadChanged || totalChanged) {
                folder.setUnread(unread);
                folder.setTotal(editStats.getMailCount());
                isChanged = true;
            }

            String checksum = editStats.getEtag();
            boolean etagChanged = folder.getEtag() !=  checksum;
            if (etagChanged) {
                folder.setEtag(checksum);
            }
        }

        // Saved on every call, even when nothing changed.
        scheduler.load(new FolderUpdateTask(folder));

        return isChanged;
    }

    /**
     * Updates unread and total counts from refresh result and returns whether it changed
     * Note: does not update the etag
     * @param data result of a refresh
     * @return whether the unread or total count has changed
     */
    public Boolean updateCountsFromRefresh(FolderRefreshWorker.RefreshResult data) {
        // Bump the refresh stamp instead of setting the current time
        folder.setRefreshed(folder.getRefreshed() + 1);

        boolean isChanged = false;
        if (data != null) {
            int unread = data.getUnreadCount();
            int total = data.getMailCount();

            boolean unreadChanged = folder.getUnread() != unread;
            boolean totalChanged = folder.getTotal() != total;

            if (unreadChanged || totalChanged) {
                folder.setUnread(unread);
                folder.setTotal(data.getMailCount());
                isChanged = true;
            }
        }
        // Saved on every call; unlike updateFromRefresh, the etag and next-updated flag are left
        // alone.
        scheduler.load(new FolderUpdateTask(folder));
        return isChanged;
    }


    /**
     * Detect whether we should use conversation adapters (vs. mail)
     * @return whether the envelopes are conversations (threads)
     */
    public boolean useLocalEnvelopes() {
        List<FolderCounters> list = this.envelopes;
        if (list == null || list.isEmpty()) {
            // No loaded items to inspect, so the user setting decides.
            return settings.isThreadsEnabled();
        } else {
            // Once envelopes are loaded, their type decides and the setting is ignored.
            return EnvelopeUtils.isAllInstanceOf(this.envelopes, ConversationDto.class);
        }
    }



    //
    // Callbacks
    //

    /**
     * Either replace the loaded envelopes or append to them
     * @param envelopes result of the query
     * @param replace whether to replace the loaded envelopes instead of appending
     */
    void appendEnvelopes(List<FolderCounters> envelopes, boolean replace) {
        // A batch posted during the run can reach the main thread after the query's own result
        // (its observeOn drain may be queued first); that result holds the batch already
        if (loaded) {
            return;
        }
        // Every batch goes to the action manager before being kept.
        persistEnvelopes(envelopes);

        List<FolderCounters> result = this.envelopes;
        if (result != null && !replace) {
            // Appends in place, so a list obtained earlier from getEnvelopes() grows too.
            result.addAll(envelopes);
        } else {
            // Also taken when nothing is loaded yet, even if replace is false.
            this.envelopes = envelopes;
        }

        // Notify the data and mark the query as loading again
        listeners.markSuccess(LoadType.QUERY);
        listeners.markLoading(LoadType.QUERY);
    }

    public void addObserver(Object observer) {
        // Duplicates are ignored, so a single removeObserver call is enough.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void clearEnvelopes() {
        // Requires loaded envelopes; after reset() the list is null and this throws
        // NullPointerException.
        envelopes.clear();
    }


    // Getters

    public AccountFolderService getAccount() {
        return account;
    }

    /**
     * The account's task runner runs (and keeps as current) the tasks of all its folders; only a
     * task of this folder carries this folder's stats.
     */
    private boolean isOwnTask(LoadRequest task) {
        return task instanceof FolderAsyncTask
                && java.util.Objects.equals(((FolderAsyncTask) task).getFolder().getId(), folder.getId());
    }

    /**
     * Get paging stats of the current paging task
     */
    public EnvelopePagingWorker.PagingResult currentPageKey() {
        LoadRequest loader = this.loader.getCurrentRequest();
        // Null unless the running task is a pager of this folder.
        if (!isOwnTask(loader) ||
                !(loader instanceof EnvelopePagingWorker)) {
            return null;
        }

        EnvelopePagingWorker pager = (EnvelopePagingWorker) loader;
        return pager.getResult();
    }

    /**
     * Find the refresh stats of the current task
     * @return the current loader refresh stats
     */
    public FolderRefreshWorker.RefreshResult currentRefreshStats() {
        // Paging tasks return the refresh stats they were started with.
        LoadRequest currentTask = loader.getCurrentRequest();
        if (!isOwnTask(currentTask)) {
            return null;
        } else if (currentTask instanceof FolderRefreshWorker) {
            // Stats from full refresh task
            return ((FolderRefreshWorker) currentTask).getResult();
        } else if (currentTask instanceof EnvelopePagingWorker) {
            // Stats from the last paging task
            return ((EnvelopePagingWorker) currentTask).getCursor();
        } else {
            // Any other task does not hold refresh info
            return null;
        }
    }


    public StateDispatcher<LoadType> getListeners() {
        return listeners;
    }

    public List<FolderCounters> getEnvelopes() {
        return envelopes;
    }

    public List<Predicate<FolderCounters>> getFilters() {
        return filters;
    }

    public Folder getFolder() {
        return folder;
    }

    public Integer getPageHash() {
        return pageHash;
    }

    public Integer getQueryHash() {
        return queryHash;
    }
}
