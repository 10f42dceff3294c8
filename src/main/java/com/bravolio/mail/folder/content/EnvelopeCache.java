/*
 * Holds one virtual folder's envelope list and the filters applied to it, tracks which views use
 * it, and reports load progress per LoadKind through an injected StateDispatcher. loadEnvelopes
 * builds a VirtualEnvelopeLoader seeded with the current list and filters, runs it on the injected
 * queue worker and stores the result. applyFilters runs a VirtualEnvelopeListLoader over this
 * cache the same way under FILTER. Query results and loader callbacks go to the pending action
 * manager before they become the list, and a result that arrives with no listener for its kind is
 * dropped. The list is null until a load succeeds and after clear or reset.
 */
package com.bravolio.mail.folder.content;

import com.google.common.base.Predicate;
import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.base.UsageTracker;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.BaseEnvelopeListLoader;
import com.bravolio.mail.folder.EnvelopePagingWorker;
import com.bravolio.mail.folder.FolderEnvelopesController;
import com.bravolio.mail.folder.FolderRefreshWorker;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.FolderCounters;

import app.di.ServiceLocator;
import app.filter.DualList;
import app.log.TimberLogger;
import app.mail.sort.MailModelOrderComparator;
import app.queue.SimpleQueueWorker;
import app.state.StateDispatcher;
import d.j.a.sync.ThrowingSubscriber;
import app.util.EnvelopeUtils;
import app.util.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Caches the envelopes of a virtual folder for the views showing it. Views register with
 * addListener() and unregister with removeListener(); removing the last one may clear the cache
 * through the given callback.
 */
public class EnvelopeCache extends UsageTracker {

  /**
   * QUERY tracks full loads from loadEnvelopes and FILTER tracks applyFilters runs; the dispatcher
   * keeps a separate state and listener set for each kind.
   */
  public enum LoadKind {
    QUERY,
    FILTER
  }

  final Folder folder;

  /**
   * Load-state dispatcher handed to managers through getListeners; it is separate from
   * listenerSet, which counts registered views.
   */
  @Inject StateDispatcher<LoadKind> listeners;

  @Inject PendingActionManager folderService;

  @Inject SimpleQueueWorker mailService;

  final VirtualFolderType virtualFolder;

  /**
   * Current envelope list; null means nothing is loaded, and appendEnvelopes and removeEnvelopes
   * need it to be non-null.
   */
  List<FolderCounters> envelopes;

  /**
   * Last filters passed to applyFilters, also copied into each query loader built by createLoader.
   */
  List<Predicate<FolderCounters>> filters;

  boolean loaded;

  /**
   * Views registered through addListener; once it becomes empty, removeListener may fire the clear
   * callback.
   */
  List<Object> listenerSet = new ArrayList<>();

  public EnvelopeCache(Folder folderModel, VirtualFolderType type) {
    // Injection runs before the final fields are set, so the injected services are ready as soon
    // as construction returns.
    ServiceLocator.getInstance().injectFolderTarget12(this);
    this.folder = folderModel;
    this.virtualFolder = type;
  }

  /**
   * Create a loader for the virtual folder
   */
  private BaseEnvelopeListLoader createLoader(
      AccountDto account,
      FolderRefreshWorker.RefreshResult update,
      EnvelopePagingWorker.PagingResult paging) {
    // The loader's second argument arrives as forceUpdate: true replaces the cached list, false
    // appends to an existing one.
    final BaseEnvelopeListLoader.EnvelopeListener listener =
        (envelopes, append) -> {
          setEnvelopes(envelopes, append);
        };

    BaseEnvelopeListLoader loader =
        new VirtualEnvelopeLoader(account, folder, virtualFolder, listener);

    // Modify loader to reflect current update/paging state
    if (update != null) {
      loader.setSortOrder(update.getUpdate());
    }

    if (paging != null) {
      loader.setFilterState(paging.getUpdate());
    }

    // Transfer our envelope list to loader
    loader.setEnvelopes(DualList.unwrap(envelopes));
    loader.setFilters(filters);

    return loader;
  }

  /**
   * Hands the list, as a raw List, to the pending action manager under this folder's ID before it
   * is cached.
   */
  private void storeEnvelopes(List<FolderCounters> envelopes) {
    EnvelopeUtils.asEnvelopeList(envelopes);

    folderService.filterMails(folder.getId(), (List) envelopes);
  }

  public void resetEnvelopes() {
    this.envelopes = null;
  }

  /**
   * Adds the envelopes, then re-sorts the whole wrapped list with MailModelOrderComparator; the
   * list must already be loaded.
   */
  public void appendEnvelopes(List<FolderCounters> envelopes) {
    this.envelopes.addAll(envelopes);
    DualList.sortWrapped(this.envelopes, new MailModelOrderComparator());
  }

  /**
   * Example: with 10 cached envelopes and 5 incoming, forceUpdate false leaves 15 and true leaves
   * the 5; with no cached list the incoming list is taken as is.
   */
  void setEnvelopes(List<FolderCounters> envelopes, boolean forceUpdate) {
    storeEnvelopes(envelopes);

    if (this.envelopes != null && !forceUpdate) {
      this.envelopes.addAll(envelopes);
    } else {

      this.envelopes = envelopes;
    }

    listeners.markSuccess(LoadKind.QUERY);
    listeners.markLoading(LoadKind.QUERY);
  }

  /**
   * Register view
   *
   * @param listener
   */
  public void addListener(Object listener) {
    // Registering the same view twice (by equals) keeps one entry, so a single removeListener
    // releases it.
    if (!listenerSet.contains(listener)) {
      listenerSet.add(listener);
    }
  }

  /**
   * Filter envelopes by message revision (i.e. ID)
   */
  public List<FolderCounters> filterEnvelopesById(List<Long> ids) {
    if (envelopes == null) {
      return Collections.emptyList();
    }
    // Matches on revision as a long; for ids [5, 9] and cached revisions 3, 5 and 9 it returns the
    // envelopes with revisions 5 and 9. Returns an empty list when nothing is loaded.
    return ListUtils.filterList(envelopes, envelope -> ids.contains(envelope.getRevision().longValue()));
  }

  /**
   * Filter envelopes by conversation ID
   */
  public List<FolderCounters> filterEnvelopesByIds(List<Long> ids) {
    if (envelopes == null) {
      return Collections.emptyList();
    }
    // Each envelope is cast to MailDto to read its conversation ID, so every cached envelope must
    // be a MailDto.
    return ListUtils.filterList(
        envelopes, envelope -> ids.contains(((MailDto) envelope).getConversationId().longValue()));
  }

  public StateDispatcher<LoadKind> getListeners() {
    return listeners;
  }

  public List<FolderCounters> getEnvelopes() {
    return envelopes;
  }

  public List<Predicate<FolderCounters>> getFilters() {
    return filters;
  }

  /**
   * Load envelopes into views
   *
   * @param update
   * @param paging
   */
  public void loadEnvelopes(
      AccountDto account,
      FolderRefreshWorker.RefreshResult update,
      EnvelopePagingWorker.PagingResult paging) {

    // QUERY enters LOADING before the loader is built and run, so listeners see the load start
    // first.
    listeners.markLoading(LoadKind.QUERY);

    final BaseEnvelopeListLoader loader = createLoader(account, update, paging);

    mailService
        .load(loader)
        .subscribe(
            new ThrowingSubscriber<List<FolderCounters>>() {
              @Override
              public void onError(Throwable error) {
                // The failure is recorded on the loader and then reported as a QUERY failure; the
                // cached list is left as it was.
                loader.setError(error);

                listeners.fail(LoadKind.QUERY, error);
              }

              @Override
              public void onNext(List<FolderCounters> item) {
                // With no QUERY listener left, the result is discarded and the cache cleared, so
                // an abandoned load leaves no list behind; otherwise the result goes to the
                // pending action manager and replaces the list.
                if (!listeners.hasListeners(LoadKind.QUERY)) {
                  TimberLogger.log(
                      "envelopes reset on no listeners for virtual folder"
                          + virtualFolder.getName());
                  clearEnvelopes();
                } else {
                  storeEnvelopes(item);

                  envelopes = item;
                }
                // Both branches count as loaded and end in QUERY success, so a success listener
                // must check getEnvelopes for null.
                loaded = true;
                listeners.markSuccess(LoadKind.QUERY);
              }

              @Override
              public void onCompleted() {}
            });
  }

  /**
   * Apply advanced filters to mail messages
   *
   * @param filters
   */
  public void applyFilters(List<Predicate<FolderCounters>> filters) {
    // Filters are stored before the load starts, so getFilters reports them even if the load
    // fails.
    this.filters = filters;

    listeners.markLoading(LoadKind.FILTER);

    // The filter loader receives this cache itself rather than a copy of its list.
    final VirtualEnvelopeListLoader loader = new VirtualEnvelopeListLoader(this);

    mailService
        .load(loader)
        .subscribe(
            new ThrowingSubscriber<List<FolderCounters>>() {
              @Override
              public void onError(Throwable error) {

                listeners.fail(LoadKind.FILTER, error);
              }

              @Override
              public void onNext(List<FolderCounters> item) {
                // Same no-listener rule as the query path but under FILTER; a kept result replaces
                // the list without going to the pending action manager.
                if (!listeners.hasListeners(LoadKind.FILTER)) {
                  TimberLogger.log(
                      "envelopes reset on no listeners for folder "
                          + folder.getRemoteId());
                  clearEnvelopes();
                } else {
                  envelopes = item;
                }
                listeners.markSuccess(LoadKind.FILTER);
              }

              @Override
              public void onCompleted() {}
            });
  }

  /**
   * Requires a loaded list; matching entries are found by the envelopes' equals.
   */
  public void removeEnvelopes(List<FolderCounters> envelopes) {
    this.envelopes.removeAll(envelopes);
  }

  public void removeListener(Object listener, FolderEnvelopesController.OnEmptyCallback callback) {
    // The callback fires only when this call removed a view and none remain: with two views
    // registered, the first removal does nothing and the second fires it. A null callback leaves
    // the list in place.
    if (listenerSet.remove(listener) && listenerSet.isEmpty() && callback != null) {
      callback.onEmpty();
    }
  }

  public void clearEnvelopes() {
    envelopes = null;
  }
}
