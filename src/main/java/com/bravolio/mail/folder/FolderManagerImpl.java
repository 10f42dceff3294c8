/*
 * Connects one folder's envelope controller to a listener view. addListener registers an account
 * listener. When the account loads, onFolderLoaded resolves the folder id, using the inbox when
 * none was set, and takes the controller from the envelopes factory. It then subscribes
 * loaderListener to the controller's REFRESH, PAGE, QUERY and FILTER transitions and starts a
 * query when needed. Load transitions and errors are turned into view callbacks, while the public
 * methods offer lookups by message id, filters and refresh. Several public methods dereference
 * content or folder directly, so they need onFolderLoaded to have bound a controller first;
 * release and setSelected undo the subscriptions.
 */
package com.bravolio.mail.folder;

import com.google.common.base.Predicate;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.FolderCounters;
import com.bravolio.mail.settings.SettingsPreferences;

import app.accountmanager.UserManager;
import app.filter.DualList;
import app.log.TimberLogger;
import app.util.IterableUtils;
import app.di.ServiceLocator;
import app.mail.BackendException;
import app.state.LoadState;
import app.state.StateDispatcher;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class FolderManagerImpl implements FolderManager {

  @Inject UserManager folderRepository;
  @Inject com.bravolio.mail.account.AccountFolderLoader accountManager;
  @Inject com.bravolio.mail.action.PendingActionManager folderActions;
  @Inject FolderEnvelopesFactory folderManager;
  @Inject SettingsPreferences settings;
  /**
   * Set through setFolderId; if it is still null when the account loads, it is filled with the
   * account's inbox folder id.
   */
  Long folderId;
  /**
   * Folder model taken from the controller. While onFolderLoaded compares validity it still holds
   * the previous folder; hasMore, isEmpty and validityChanged all read it.
   */
  Folder folder;
  FolderManager.FolderListener view;
  FolderEnvelopesController content;
  StateDispatcher<FolderEnvelopesController.LoadType> loader;
  /**
   * Becomes true only in showEnvelopes, the first time a non-null list is pushed;
   * onEnvelopesLoaded uses it so a PAGE success pushes envelopes only until then.
   */
  boolean loaded;
  /**
   * Handed to accountManager by addListener; it turns account events into folder binding, loading
   * display, errors or a view refresh.
   */
  com.bravolio.mail.account.AccountFolderLoader.AccountFormListener accountListener =
    new com.bravolio.mail.account.AccountFolderLoader.AccountFormListener() {
    @Override
    public void onAccountLoaded(AccountDto token) {
      onFolderLoaded(token);
    }

    @Override
    public void onLoadStarted() {
      maybeShowLoading();
    }

    @Override
    public void onLoadFailed(AccountDto account, Throwable cause) {
      // A load failure reaches the view only when there is no account or the account is not
      // qualified; otherwise it is dropped silently.
      if(account == null || !account.isQualified()) {
        onError(cause);
      }
    }

    @Override
    public void onAccountNotFound() {
      onAccountChanged();
    }
  };
  /**
   * Routes loader transitions by load type. A successful REFRESH pushes the refreshed envelopes
   * to the view.
   */
  StateDispatcher.Listener<FolderEnvelopesController.LoadType> loaderListener =
    new StateDispatcher.Listener<FolderEnvelopesController.LoadType>() {

      private void handleFilter(LoadState newState, Throwable cause) {
        switch (newState) {
          case LOADING:
            maybeShowLoading();
            break;
          case FAIL:
            onError(cause);
            break;
          case SUCCESS:
            onSuccess();
            break;
        }
      }

      // finished is computed before notifyState, so the view gets both the new state and whether
      // paging reached its count; PAGE is the only load type that calls notifyState.
      private void handlePage(LoadState newState, Throwable cause) {
        boolean finished = hasReachedCount();
        notifyState(newState, finished);
        switch (newState) {
          case LOADING:
            maybeShowLoading();
            break;
          case FAIL:
            onError(cause);
            break;
          case SUCCESS:
            onEnvelopesLoaded();
            break;
        }
      }

      private void handleQuery(LoadState newState, Throwable cause) {
        switch (newState) {
          case LOADING:
            maybeShowLoading();
            break;
          case FAIL:
            onError(cause);
            break;
          case SUCCESS:
            showEnvelopes();
            break;
        }
      }

      private void handleRefresh(LoadState newState, Throwable cause) {
        switch (newState) {
          case LOADING:
            maybeShowLoading();
            break;
          case FAIL:
            onError(cause);
            break;
          case SUCCESS:
            showEnvelopes();
            break;
        }
      }

      // QUERY and REFRESH show envelopes on success. PAGE may trigger a re-query, and FILTER also
      // calls view.onStart.
      @Override
      public void onStateChanged(StateDispatcher dispatcher,
                                 FolderEnvelopesController.LoadType type, LoadState newState,
                                 Throwable cause) {
        switch (type) {
          case REFRESH:
            handleRefresh(newState, cause);
            break;
          case PAGE:
            handlePage(newState, cause);
            break;
          case QUERY:
            handleQuery(newState, cause);
            break;
          case FILTER:
            handleFilter(newState, cause);
            break;
        }
      }
    };

  public FolderManagerImpl() {
    // The @Inject fields are requested from the service locator during construction.
    ServiceLocator.getInstance().injectFolderTarget15(this);
  }

  /**
   * Returns without notifying only when folder and controller are bound, the folder is qualified
   * and envelopes exist; in every other case view.onFinish is called.
   */
  private void maybeShowLoading() {
    if(hasMore() && isEmpty() && hasEnvelopes()) {
      return;
    }
    view.onFinish();
  }

  private void notifyState(LoadState newState, boolean finished) {
    view.onResult(newState, finished);
  }

  /**
   * Envelopes are pushed here only before the first push. Afterwards, if the query and page hashes
   * differ, the controller is asked to query again with its current refresh stats and page key.
   */
  private void onEnvelopesLoaded() {
    if (hasEnvelopes() && !loaded) {
      showEnvelopes();
    }
    if (needsResort()) {
      FolderRefreshWorker.RefreshResult locator = content.currentRefreshStats();
      EnvelopePagingWorker.PagingResult key = content.currentPageKey();
      content.queryEnvelopes(locator, key);
    }
  }

  /**
   * A null list leaves both the view and the loaded flag untouched, so clear() pushes only if the
   * controller still returns a list after clearing.
   */
  private void showEnvelopes() {
    List<FolderCounters> envelopes = content.getEnvelopes();
    if (envelopes == null) {
      return;
    }
    view.onEnvelopesLoaded(envelopes);
    loaded = true;
  }

  /**
   * Registers a one-shot QUERY listener. On the first transition that is not LOADING while the
   * controller is loaded, it runs action and removes itself; reloadThen nests two of these to
   * chain queries.
   */
  private void queryThen(final Runnable action) {
    final StateDispatcher.Listener<FolderEnvelopesController.LoadType> wrapped = new StateDispatcher.Listener() {
      @Override
      public void onStateChanged(StateDispatcher dispatcher, Object type, LoadState newState,
                                 Throwable cause) {
        if (isLoadComplete(newState)) {
          action.run();
          loader.removeContextListener(FolderEnvelopesController.LoadType.QUERY, this);
        }
      }
    };
    loader.addContextListener(FolderEnvelopesController.LoadType.QUERY, wrapped);
  }

  /**
   * Detaches loaderListener from all four load types, mirroring the registrations in
   * onFolderLoaded; the guard is on content, not loader.
   */
  private void removeListeners() {
    if(content != null) {
      loader.removeContextListener(FolderEnvelopesController.LoadType.QUERY, loaderListener);
      loader.removeContextListener(FolderEnvelopesController.LoadType.FILTER, loaderListener);
      loader.removeContextListener(FolderEnvelopesController.LoadType.REFRESH, loaderListener);
      loader.removeContextListener(FolderEnvelopesController.LoadType.PAGE, loaderListener);
    }
  }

  /**
   * Matches messageId against each envelope's revision. Returns null when no controller is bound
   * or no envelope matches.
   */
  private FolderCounters findDtoById(long messageId) {
    if(content == null) {
      return null;
    }
    return IterableUtils.findFirstMatch(DualList.unwrap(content.getEnvelopes()),
                                 (FolderCounters model) -> {
                                   Long revision = model.getRevision();
                                   return revision.longValue() == messageId;
                                 }).orNull();
  }

  private boolean hasEnvelopes() {
    return content != null && content.getEnvelopes() != null;
  }

  /**
   * Compares the controller's folder validity with the stored folder; onFolderLoaded rebinds an
   * already bound folder only when these differ.
   */
  private boolean validityChanged() {
    return !Objects.equals(content.getFolder().getValidity(), folder.getValidity());
  }

  /**
   * Differing query and page hashes are taken as needing a new query, both in onEnvelopesLoaded
   * and in onFolderLoaded.
   */
  private boolean needsResort() {
    return !Objects.equals(content.getQueryHash(), content.getPageHash());
  }

  /**
   * With no page key, a PagingResult is built from the current envelope count, e.g. 25 envelopes
   * gives create(25). With no envelopes at all the result is false.
   */
  private boolean hasReachedCount() {
    EnvelopePagingWorker.PagingResult result = content.currentPageKey();
    if (result == null) {
      List<FolderCounters> abstractMails = content.getEnvelopes();
      if (abstractMails == null) {
        return false;
      }
      result = EnvelopePagingWorker.PagingResult.create(abstractMails.size());
    }
    return result.isComplete();
  }

  /**
   * A BackendException with code 18 makes onError reset the view instead of reporting a failure.
   */
  private boolean isRetryError(Throwable cause) {
    return BackendException.hasCode(cause, 18);
  }

  /**
   * Only a QUERY transition out of LOADING, while the controller reports loaded, completes a
   * queryThen wait.
   */
  private boolean isLoadComplete(LoadState newState) {
    return !LoadState.LOADING.equals(newState) && isFilterActive();
  }

  private void onAccountChanged() {
    view.onRefresh();
  }

  /**
   * If folder and controller are already bound, the previous folder is shown again and the method
   * stops unless validity changed. When it changed, the old loaderListener registrations are
   * removed before rebinding below.
   */
  private void onFolderLoaded(AccountDto account) {
    if(folderId == null) {
      folderId = folderRepository.findInboxFolder(account).getId();
    }
    content = folderManager.getController(folderId);
    if(content == null) {
      view.onReset();
      return;
    }
    // Observer registration pairs with removeObserver in setSelected.
    content.addObserver(this);
    if(hasMore()) {
      view.onFolderChanged(folder);
      if(validityChanged()) {
        removeListeners();
      } else {
        return;
      }
    }
    folder = content.getFolder();
    view.onFolderChanged(folder);
    loader = content.getListeners();
    loader.addContextListener(FolderEnvelopesController.LoadType.REFRESH, loaderListener);
    loader.addContextListener(FolderEnvelopesController.LoadType.PAGE, loaderListener);
    loader.addContextListener(FolderEnvelopesController.LoadType.QUERY, loaderListener);
    loader.addContextListener(FolderEnvelopesController.LoadType.FILTER, loaderListener);
    // The initial query runs only if the folder is qualified, no QUERY is already loading, and
    // either the hashes differ or no envelopes exist. For example, a qualified folder with
    // envelopes and equal hashes queries nothing.
    boolean loading = loader.isInState(FolderEnvelopesController.LoadType.QUERY, LoadState.LOADING);
    boolean resort = needsResort();
    boolean isVisible = hasEnvelopes();
    if(isEmpty() && !loading && (resort || !isVisible)) {
      content.queryEnvelopes(null, null);
    }
    // The account's refresher is told which folder is shown.
    content.getAccount().getRefresher().onFolderSelected(folderId);
  }

  private void onError(Throwable cause) {
    if(isRetryError(cause)) {
      view.onReset();
    } else {
      view.onFailure(cause);
    }
  }

  /**
   * Reached only on FILTER success: the filtered envelopes are pushed, then view.onStart is
   * called.
   */
  private void onSuccess() {
    showEnvelopes();
    view.onStart();
  }

  @Override
  public FolderEnvelopesController getController() {
    return content;
  }

  @Override
  public boolean isRunning() {
    // True only when folder and controller are bound and the controller reports itself loaded.
    return hasMore() && isFilterActive();
  }

  @Override
  public void setFilters(List<Predicate<FolderCounters>> filters) {
    content.filterEnvelopes(filters);
  }

  @Override
  public void setView(FolderManager.FolderListener counterView) { this.view = counterView; }

  @Override
  public boolean hasSpamFolder() {
    Folder folderPointer = folderActions.findFolderByType(Folder.FolderType.SPAM);
    return folderPointer != null;
  }

  @Override
  public MailDto getEnvelope(long messageId) {
    FolderCounters thread = findDtoById(messageId);
    if(thread instanceof MailDto) {
      return (MailDto) thread;
    }
    return null;
  }

  @Override
  public void addListener(FolderListener view) {
    this.view = view;
    // Setting the account listener is what later drives onFolderLoaded; setView alone only swaps
    // the callback target.
    accountManager.setListener(accountListener);
  }

  @Override
  public boolean isSyncing() {
    // Before a controller is bound, the answer comes from the threads setting; afterwards it comes
    // from the controller.
    if(content == null) {
      return settings.isThreadsEnabled();
    } else {
      return content.useLocalEnvelopes();
    }
  }

  @Override
  public void refresh() {
    // Without a bound folder and controller, the account is refreshed instead of the controller.
    if(!hasMore()) {
      accountManager.refresh();
      return;
    }
    content.refresh();
  }

  @Override
  public void release() {
    removeListeners();
    view = null;
    accountManager.detach();
  }

  /**
   * On deselect, the observer is removed with a callback that resets the controller and logs when
   * it reports empty; on select, no callback is passed. In both cases this manager is removed from
   * folderActions providers, undoing setFolderId.
   */
  @Override
  public void setSelected(boolean selected) {
    if (content != null) {
      FolderEnvelopesController.OnEmptyCallback callback = null;
      if (!selected) {
        callback = new FolderEnvelopesController.OnEmptyCallback() {
          @Override
          public void onEmpty() {
            content.reset();
            String id = folder.getRemoteId();
            TimberLogger.debug("envelopes reset on unreferenced manager for folder " + id);
          }
        };
      }
      content.removeObserver(this, callback);
    }
    folderActions.removeProvider(this);
  }

  @Override
  public void cancel() {
    // The view is swapped for EMPTY_LISTENER, so later callbacks still have a target.
    setView(EMPTY_LISTENER);
  }

  @Override
  public void clear() {
    if (content != null) {
      content.clearEnvelopes();
      showEnvelopes();
    }
  }

  @Override
  public Folder getFolder(long folderId) {
    return folderRepository.findFolderById(folderId);
  }

  @Override
  public Long getFolderId(Folder.FolderType type) {
    // findFolderByType can return null, as hasSpamFolder checks; here a null result throws
    // NullPointerException.
    Folder pointer = folderActions.findFolderByType(type);
    return pointer.getId();
  }

  @Override
  public void reloadThen(final FolderManager.FolderActionListener listener) {
    listener.onLoad();
    if(folder != null && isEmpty()) {
      queryThen(() -> {
        content.reset();
        content.queryEnvelopes(null, null);
        queryThen(() -> {
          listener.onError();
        });
      });
    } else {
      listener.onError();
    }
  }

  @Override
  public boolean isEmpty() { return folder.isQualified(); }

  @Override
  public Folder getFolderModel() { return content.getFolder(); }

  @Override
  public void setFolderId(Long folderId) {
    // Adding this manager as a provider pairs with removeProvider in setSelected.
    this.folderId = folderId;
    folderActions.addProvider(this);
  }

  @Override
  public Folder.FolderType getFolderType(long folderId) {
    Folder model = folderActions.findFolder(folderId);
    return model.getFolderType();
  }

  public boolean isFilterActive() {
    return content != null && content.isLoaded();
  }

  @Override
  public ConversationDto getFolderDto(long messageId) {
    FolderCounters counters = findDtoById(messageId);
    if(counters instanceof ConversationDto) {
      return (ConversationDto) counters;
    }
    return null;
  }

  @Override
  public boolean isLoading() {
    List<Predicate<FolderCounters>> predicates = getActiveFilters();
    return predicates != null && !predicates.isEmpty();
  }

  @Override
  public boolean hasMore() {
    return folder != null && content != null;
  }

  @Override
  public AccountDto getSortOrder() { return accountManager.getAccount(); }

  @Override
  public List<Predicate<FolderCounters>> getActiveFilters() { return content.getFilters(); }

  @Override
  public Folder getFolderByType(Folder.FolderType folderType) { return null; }
}
