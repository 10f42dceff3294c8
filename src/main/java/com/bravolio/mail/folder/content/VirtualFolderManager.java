/*
 * Drives a view of one virtual folder: it resolves the folder from an ID, attaches to a shared
 * EnvelopeCache and forwards its load states and account events to a FolderListener. Calls run in
 * order: setFolderId stores the ID and registers a mail source, addListener sets the view and
 * hooks the account loader, and the account-loaded callback builds folder, cache and listeners and
 * may start the first query. After envelopes are delivered, a listener on the account's task
 * runner reloads the cache when a paging task for an allowed folder succeeds. setSelected and
 * release undo these registrations.
 */
package com.bravolio.mail.folder.content;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.bravolio.mail.account.AccountFolderService;
import com.bravolio.mail.account.AccountFolderLoader;
import com.bravolio.mail.account.AccountManager;
import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.action.listener.ItemListener;
import com.bravolio.mail.action.provider.MailSource;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.EnvelopePagingWorker;
import com.bravolio.mail.folder.FolderAsyncTask;
import com.bravolio.mail.folder.FolderEnvelopesController;
import com.bravolio.mail.folder.FolderRefreshWorker;
import com.bravolio.mail.folder.FolderManager;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.Folder.FolderType;
import com.bravolio.mail.model.FolderCounters;
import com.bravolio.mail.model.mapper.FolderMapper;

import app.di.ServiceLocator;
import app.loader.LoadRequest;
import app.loader.TaskLoader;
import app.log.TimberLogger;
import app.queue.ConnectionAwareWorker;
import app.state.LoadState;
import app.state.StateDispatcher;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Manages virtual folder views against an account and virtual folder type.
 *
 */
public class VirtualFolderManager implements FolderManager, ItemListener<FolderCounters>, MailSource {

  @Inject PendingActionManager actionManager;

  @Inject AccountFolderLoader accountView;

  @Inject AccountManager accountManager;

  @Inject EnvelopeCacheFactory cacheFactory;

  /** Current account */
  AccountDto account;

  /**
   * Shared cache from cacheFactory, set once in onAccountLoaded; this manager registers itself
   * there as a view.
   */
  EnvelopeCache envelopeCache;

  /**
   * View receiving all callbacks; null after release, and cancel swaps in EMPTY_LISTENER.
   */
  FolderListener listener;

  /** Worker whose refresh state is observed */
  ConnectionAwareWorker mailSession;

  /** Load state of the envelope cache */
  StateDispatcher<EnvelopeCache.LoadKind> loader;

  /** Current virtual folder */
  VirtualFolderType virtualFolder;

  /** Virtual ID of the loaded folder */
  long folderId;

  /** Virtual folder model */
  Folder folder;

  /**
   * Forwards account form events. A missing account is reported as a refresh, and a loaded account
   * sets up the folder view.
   */
  AccountFolderLoader.AccountFormListener accountListener = new AccountFolderLoader.AccountFormListener() {

    @Override
    public void onAccountNotFound() {
      // A missing account is shown to the view as a refresh, not as an error.
      onAccountLoading();
    }

    @Override
    public void onAccountLoaded(AccountDto result) {
      VirtualFolderManager.this.onAccountLoaded(result);
    }

    @Override
    public void onLoadStarted() {
      // A load start goes through the same completeness check as a QUERY or FILTER LOADING state.
      notifyIfIncomplete();
    }

    @Override
    public void onLoadFailed(AccountDto result, Throwable error) {
      // An error reaches the view only when there is no account or it is not qualified; a
      // qualified account's failure is not reported here.
      if (result == null || !result.isQualified()) {
        reportError(error);
      }
    }
  };

  /**
   * Routes both kinds from the cache dispatcher; registered once per kind in onAccountLoaded and
   * removed in unregisterListeners.
   */
  StateDispatcher.Listener<EnvelopeCache.LoadKind> loadListener =
      (dispatcher, kind, state, error) -> {
        switch (kind) {
          case QUERY:
            onQueryState(state, error);
            break;
          case FILTER:
            onFilterState(state, error);
            break;
        }
      };

  /** Listens to refresh state */
  StateDispatcher.Listener refreshListener =
      new StateDispatcher.Listener() {

        @Override
        public void onStateChanged(
            StateDispatcher dispatcher, Object id, LoadState state, Throwable error) {
          // Reads the runner's current request at the time of the event; applyUpdate ignores it
          // unless it is an EnvelopePagingWorker.
          LoadRequest request = mailSession.getCurrentRequest();

          // SUCCESS runs applyUpdate and then the empty check, FAIL runs only the empty check, and
          // other states do nothing.
          switch (state) {
            case SUCCESS:
              applyUpdate(request);
              // falls through: a success is also checked for an empty result

            case FAIL:
              onRefreshEmpty();
              break;
          }
        }
      };

  /**
   * Allows every folder type except trash, drafts and outbox; applyUpdate skips paging results for
   * folders it rejects.
   */
  Predicate<Folder> folderFilter =
      folder -> {
        FolderType folderType = folder.getFolderType();

        return !FolderType.TRASH.equals(folderType)
            && !FolderType.DRAFTS.equals(folderType)
            && !FolderType.OUTBOX.equals(folderType);
      };

  public VirtualFolderManager() {
    // Fields are injected on construction, so setFolderId and addListener can use actionManager
    // and accountView right away.
    ServiceLocator.getInstance().injectFolderTarget13(this);
  }

  private void notifyIfIncomplete() {
    // onFinish is withheld only when all three hold: folder and cache are set, the account has a
    // qualified folder, and the cache holds a list.
    if (!hasMore() || !isEmpty() || !hasEnvelopes()) {
      listener.onFinish();
    }
  }

  private void onQueryState(LoadState state, Throwable error) {
    switch (state) {
      case LOADING:
        notifyIfIncomplete();
        break;

      case FAIL:
        reportError(error);
        break;

      case SUCCESS:
        deliverEnvelopes();
        break;
    }
  }

  private void deliverEnvelopes() {
    final List<FolderCounters> envelopes = envelopeCache.getEnvelopes();

    // A success that left the cache cleared (no listener when the result came) delivers nothing
    // and does not start refresh listening.
    if (envelopes == null) {
      return;
    }

    listener.onEnvelopesLoaded(envelopes);
    // Refresh events are observed only after a delivery, so reloads from paging tasks begin once
    // the view has a first list.
    mailSession.addListener(refreshListener, false);
  }

  private void onRefreshEmpty() {
    // Reports an error with no cause when the account has no qualified folder and the task runner
    // is idle.
    if (!hasQualifiedEnvelopes() && mailSession.isIdle()) {
      reportError(null);
    }
  }

  /**
   * Apply upcoming update to the cache
   */
  private void applyUpdate(LoadRequest update) {
    if (!(update instanceof EnvelopePagingWorker)) {
      return;
    }

    final EnvelopePagingWorker pagingWorker = (EnvelopePagingWorker) update;
    if (!matchesFolderFilter(pagingWorker)) {
      return;
    }

    // The worker's cursor and result become the new query's sort order and filter state in the
    // cache's loader.
    FolderRefreshWorker.RefreshResult refresh = pagingWorker.getCursor();
    EnvelopePagingWorker.PagingResult paging = pagingWorker.getResult();
    envelopeCache.loadEnvelopes(account, refresh, paging);
  }

  /**
   * Detach all listeners
   */
  private void unregisterListeners() {
    // Nothing is registered before onAccountLoaded, so a null loader means there is nothing to
    // remove.
    if (loader != null) {
      loader.removeContextListener(EnvelopeCache.LoadKind.QUERY, loadListener);
      loader.removeContextListener(EnvelopeCache.LoadKind.FILTER, loadListener);
    }
  }

  private EnvelopeCache createEnvelopeCache(final Folder folderModel, VirtualFolderType type) {
    EnvelopeCacheFactory.CacheKey key = new EnvelopeCacheFactory.CacheKey(folderModel, type);
    // Reuses a cache registered under the folder ID and acquires a new one from the factory only
    // when none exists.
    EnvelopeCache cacheLoader = cacheFactory.getManager(key);

    return cacheLoader == null ? cacheFactory.acquireManager(key) : cacheLoader;
  }

  private boolean hasEnvelopes() {
    return envelopeCache != null && envelopeCache.getEnvelopes() != null;
  }

  /** @return true if any folder of the account is qualified */
  private boolean hasQualifiedEnvelopes() {
    if (account == null) {
      return false;
    }
    // True if any folder of the account is qualified; this checks folders, not envelopes.
    return Iterables.tryFind(account.getFolders().values(), f -> f.isQualified()).isPresent();
  }

  /**
   * @param update
   * @return true if the folder of the update passes the folder filter
   */
  private boolean matchesFolderFilter(FolderAsyncTask update) {
    final Folder folderModel = update.getFolder();
    return folderFilter.apply(folderModel);
  }

  private void onAccountLoading() {
    listener.onRefresh();
  }

  private void onAccountLoaded(AccountDto result) {
    // hasMore is true once folder and cache are set, so later account loads only re-announce the
    // folder and the setup below runs once.
    if (hasMore()) {
      listener.onFolderChanged(folder);
      return;
    }

    account = result;
    // folderId must already be set through setFolderId when the account loads.
    virtualFolder = VirtualFolderType.fromId(folderId);
    folder = FolderMapper.findCachedFolder(virtualFolder);
    envelopeCache = createEnvelopeCache(folder, virtualFolder);

    listener.onFolderChanged(folder);
    // Registering as a view keeps the cache from being cleared until setSelected(false) removes
    // the last view.
    envelopeCache.addListener(this);

    AccountFolderService folderState = accountManager.getManager(account);

    mailSession = folderState.getTaskRunner();
    loader = envelopeCache.getListeners();
    // Both kinds go to the same listener, which switches on the kind.
    loader.addContextListener(EnvelopeCache.LoadKind.QUERY, loadListener);
    loader.addContextListener(EnvelopeCache.LoadKind.FILTER, loadListener);

    boolean empty = isEmpty();
    boolean querying = loader.isInState(EnvelopeCache.LoadKind.QUERY, LoadState.LOADING);
    boolean envelopes = hasEnvelopes();

    // The first query starts only if the account has a qualified folder, no query is running and
    // the cache has no list, so a reused cache with envelopes or an active load is not reloaded.
    if (empty && !querying && !envelopes) {
      envelopeCache.loadEnvelopes(result, null, null);
    }

    // A folder refresh is requested unless one is already loading for the account.
    if (!folderState
        .getStatusTracker()
        .isInState(AccountFolderService.FolderOperation.REFRESH, LoadState.LOADING)) {
      folderState.refreshFolders();
    }
  }

  private void reportError(Throwable error) {
    listener.onFailure(error);
  }

  private void onFilterState(LoadState state, Throwable error) {

    switch (state) {
      case LOADING:
        notifyIfIncomplete();
        break;

      case FAIL:
        reportError(error);
        break;

      case SUCCESS:
        deliverFiltered();
        break;
    }
  }

  private void deliverFiltered() {
    deliverEnvelopes();
    // Filtered results are delivered like query results, then the view is told to start.
    listener.onStart();
  }

  @Override
  public AccountDto getSortOrder() {
    // Returns the current account, which is null until the account loads.
    return account;
  }

  @Override
  public FolderEnvelopesController getController() {
    throw new UnsupportedOperationException("not supported");
  }

  @Override
  public void setFilters(List<Predicate<FolderCounters>> filters) {
    // Needs the cache, so it works only after onAccountLoaded.
    envelopeCache.applyFilters(filters);
  }

  protected void unregisterRefreshListener() {
    TaskLoader mailSession = this.mailSession;
    if (mailSession != null) {
      mailSession.removeListener(refreshListener);
    }
  }

  @Override
  public void removeEnvelopes(List<FolderCounters> envelopes) {
    envelopeCache.removeEnvelopes(envelopes);
  }

  @Override
  public void setView(FolderListener listener) {
    this.listener = listener;
  }

  @Override
  public boolean hasSpamFolder() {
    return actionManager.findFolderByType(FolderType.SPAM) != null;
  }

  @Override
  public void addListener(FolderListener listener) {
    this.listener = listener;
    // Hooks the account loader; its loaded callback then runs onAccountLoaded.
    accountView.setListener(accountListener);
  }

  @Override
  public void refresh() {
    accountView.refresh();
  }

  @Override
  public void release() {
    // Removes the cache and refresh listeners, drops the view and detaches from the account
    // loader; the cache keeps this manager as a view until setSelected.
    unregisterListeners();
    unregisterRefreshListener();
    listener = null;

    accountView.detach();
  }

  @Override
  public void setSelected(boolean selected) {
    if (null != envelopeCache) {
      // A selected manager passes no callback, so the cache keeps its list even when it is left
      // with no views.
      FolderEnvelopesController.OnEmptyCallback callback = null;
      if (!selected) {
        callback =
            new FolderEnvelopesController.OnEmptyCallback() {

              @Override
              public void onEmpty() {
                envelopeCache.clearEnvelopes();
                TimberLogger.log(
                    "envelopes reset on unreferenced manager for virtual folder "
                        + virtualFolder.getName());
              }
            };
      }

      // When deselected and this was the last view, the callback clears the cache's list.
      envelopeCache.removeListener(this, callback);
    }

    // Undoes the registration made by setFolderId.
    actionManager.removeMailSource(this);
  }

  @Override
  public void cancel() {
    setView(EMPTY_LISTENER);
  }

  @Override
  public void clear() {
    throw new UnsupportedOperationException("not supported");
  }

  @Override
  public Folder getFolder(long id) {
    return actionManager.findFolder(id);
  }

  @Override
  public Long getFolderId(FolderType type) {
    return actionManager.findFolderByType(type).getId();
  }

  @Override
  public boolean isRegularFolder(Folder currentFolder) {
    // Returns false for drafts and trash folders and true for all other types.
    final boolean sent = currentFolder.getFolderType().equals(FolderType.DRAFTS);
    final boolean trash = currentFolder.getFolderType().equals(FolderType.TRASH);

    return !(sent || trash);
  }

  @Override
  public void reloadThen(FolderActionListener view) {
    // Calls onLoad and then onError at once, with no load in between.
    view.onLoad();
    view.onError();
  }

  @Override
  public boolean isEmpty() {
    // True when the account has a qualified folder, and false before the account loads.
    return hasQualifiedEnvelopes();
  }

  @Override
  public List<FolderCounters> filterEnvelopesById(List<Long> ids) {
      return envelopeCache.filterEnvelopesById(ids);
  }

  @Override
  public List<FolderCounters> filterEnvelopesByIds(List<Long> ids) {
      return envelopeCache.filterEnvelopesByIds(ids);
  }

  @Override
  public Folder getFolderModel() {
    return folder;
  }

  @Override
  public void setFolderId(Long id) {
    this.folderId = id;
    actionManager.addMailSource(this);
  }

  @Override
  public FolderType getFolderType(long currentFolder) {
    return actionManager.findFolder(currentFolder).getFolderType();
  }

  @Override
  public boolean isLoading() {
    final List<Predicate<FolderCounters>> activeFilters = getActiveFilters();

    // True only when the cache holds a non-empty filter list.
    return activeFilters != null && !activeFilters.isEmpty();
  }

  @Override
  public boolean hasMore() {
    // True once onAccountLoaded has set both folder and cache.
    return folder != null && envelopeCache != null;
  }

  @Override
  public void appendEnvelopes(List<FolderCounters> envelopes) {
    envelopeCache.appendEnvelopes(envelopes);
  }

  @Override
  public List<Predicate<FolderCounters>> getActiveFilters() {
    return envelopeCache.getFilters();
  }

  @Override
  public boolean isRunning() {
    return true;
  }

  @Override
  public MailDto getEnvelope(long folderId) {
    return null;
  }

  @Override
  public boolean isSyncing() {
    return false;
  }

  @Override
  public Folder getFolderByType(FolderType folderType) {
    return null;
  }

  @Override
  public ConversationDto getFolderDto(long id) {
    return null;
  }

  @Override
  public MailDto findMail(long id) {
    // Looks up the cached envelope whose revision equals the ID and casts it to MailDto; returns
    // null with no cache, no list or no match.
    return envelopeCache != null && envelopeCache.getEnvelopes() != null
        ? (MailDto)
            Iterables.tryFind(
                    envelopeCache.getEnvelopes(),
                    envelope -> Objects.equals(envelope.getRevision(), id))
                .orNull()
        : null;
  }
}
