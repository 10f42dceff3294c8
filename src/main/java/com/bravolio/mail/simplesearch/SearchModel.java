/*
 * Holds the state of a mail search screen: the raw search results, the filtered subset shown to
 * the user, and the start value of the last search. search runs MailSearchLoader on the injected
 * task executor and stores its results, then calls filter. filter runs FilterTask over those
 * results and replaces the filtered list. Each step reports LOADING and then SUCCESS for its
 * request type through the shared StateDispatcher. Account and folder lookups go to a
 * SearchDataSource created on first use.
 */
package com.bravolio.mail.simplesearch;

import com.bravolio.mail.base.UsageTracker;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.model.Folder;

import app.util.IterableUtils;
import app.util.ListUtils;
import app.mail.sort.SearchResultOrderComparator;
import app.queue.SimpleQueueWorker;
import app.di.ServiceLocator;

import app.state.StateDispatcher;

import d.j.a.sync.ThrowingSubscriber;

import java.util.Collections;
import java.util.List;

import app.log.TimberLogger;

public class SearchModel extends UsageTracker implements SearchAccountSource {

    /**
     * Holds the value passed as timestamp to the last search call; the presenter compares it with
     * folder ids.
     */
    long timestamp;

    public enum RequestType { SEARCH, FILTER }
    public enum FilterType { ALL, FROM, TO, SUBJECT }

    StateDispatcher<RequestType> stateStore;
    SimpleQueueWorker taskExecutor;

    List<SearchItem> filteredResults;
    List<SearchItem> searchResults;

    /**
     * Accounts and folders for the search screen; created on first use.
     */
    SearchAccountSource dataSource;

    /**
     * Merges more items into the filtered list and re-sorts it with SearchResultOrderComparator.
     * While filteredResults is null, before the first filter emits or after reset, the items are
     * dropped. searchResults is not updated, so getItemById will not find these items.
     */
    public void addSearchResults(List<SearchItem> searchItemslist) {
        if( filteredResults != null) {
            filteredResults.addAll(searchItemslist);
            Collections.sort(filteredResults, new SearchResultOrderComparator());
            TimberLogger.log("addSearchResults : searchresults : " + filteredResults.size());
        }
    }

    /**
     * stateStore and taskExecutor must be filled by this injection call, since search and filter
     * call markLoading and load on them.
     */
    public SearchModel() {
        ServiceLocator.getInstance().injectSearchResultTarget(this);
    }

    /**
     * Marks FILTER as loading; filteredResults is replaced only when the task emits, and FILTER
     * success is reported after that assignment.
     */
    public void filter(final List<String> terms, final FilterType filterType) {
        stateStore.markLoading(RequestType.FILTER);
        taskExecutor.load(new FilterTask(terms, searchResults, filterType))
                .subscribe(new ThrowingSubscriber<List<SearchItem>>() {
                    @Override
                    public void onNext(List<SearchItem> searchItems) {
                        TimberLogger.log("filtered " + searchItems.size() + " results");
                        filteredResults = searchItems;
                        stateStore.markSuccess(RequestType.FILTER);
                    }
                });
    }

    public List<SearchItem> getItemsByIdList(List<Long> ids) {
        if (filteredResults == null) return Collections.emptyList();
        // longValue() hands contains a boxed Long that compares by value against the Long ids in
        // the list.
        return ListUtils.filterList(filteredResults, item -> ids.contains(item.getMail().getRevision().longValue()));
    }

    public List<SearchItem> getItemsByRefIdList(List<Long> refIds) {
        if (filteredResults == null) return Collections.emptyList();
        return ListUtils.filterList(filteredResults, item -> refIds.contains(item.getMail().getConversationId().longValue()));
    }

    public StateDispatcher<RequestType> getStateStore() {
        return stateStore;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public SearchItem getItemById(final long revision) {
         // Searches the unfiltered searchResults, comparing each revision with ==, and returns
         // null when nothing matches.
         return IterableUtils.findFirstMatch(searchResults, i -> i.getMail().getRevision() == revision).orNull();
    }

    public List<SearchItem> getFilteredResults() {
        return filteredResults;
    }

    public List<SearchItem> getSearchResults() {
        return searchResults;
    }

    public void search(final List<String> terms, long limit, long timestamp, boolean unread, boolean flagged, boolean attachments, int order, FilterType filterType) {
        this.timestamp = timestamp;
        stateStore.markLoading(RequestType.SEARCH);
        taskExecutor.load(new MailSearchLoader(terms, limit, timestamp, unread, flagged, attachments, order))
                .subscribe(new ThrowingSubscriber<List<SearchItem>>() {
                    @Override
                    public void onNext(List<SearchItem> searchItems) {
                        TimberLogger.log("found " + searchItems.size() + " results");
                        // The results must be stored before filter runs, because FilterTask is
                        // built from searchResults. filter marks FILTER as loading before SEARCH
                        // is marked successful here, so listeners see SEARCH succeed while the
                        // filter may still be pending.
                        searchResults = searchItems;
                        filter(terms, filterType);
                        stateStore.markSuccess(RequestType.SEARCH);
                    }
                });
    }

    public void removeResults(List<SearchItem> selectedItems) {
        // Removes the items only from the filtered list. searchResults keeps them, so a later
        // filter call brings them back.
        filteredResults.removeAll(selectedItems);
    }

    /**
     * After this, the getItemsBy lookups return empty lists and addSearchResults ignores its input
     * until the next filter emits.
     */
    public void reset() {
        stateStore.resetContext(RequestType.FILTER);
        stateStore.resetContext(RequestType.SEARCH);
        filteredResults = null;
        searchResults = null;
    }

    private SearchAccountSource getDataSource() {
        // Created on the first account or folder lookup and reused afterwards.
        if (dataSource == null) dataSource = new SearchDataSource();
        return dataSource;
    }

    @Override
    public List<AccountDto> getAccounts() {
        return getDataSource().getAccounts();
    }

	@Override
	public AccountDto getMail(long anInt) {
		return getDataSource().getMail(anInt);
	}

	@Override
	public Folder getFolder(long anInt) {
		return getDataSource().getFolder(anInt);
	}
}
