/*
 * Ties a folder callback to the loading state of the selected account's worker and of an envelope
 * cache query. bindFolder stores the id and callback and registers an account listener. When the
 * account loads, initQuery resolves the envelope cache for the folder derived from accountId and
 * attaches one state listener to the selected account's task runner. Worker states drive the
 * callback: LOADING and FAIL are reported, and SUCCESS subscribes the same listener to the query
 * context on the cache's dispatcher. A later query SUCCESS or FAIL unsubscribes it and reports
 * completion. onDestroy removes every registration that was made.
 */
package com.bravolio.mail.folder.content;

import com.bravolio.mail.account.AccountFolderLoader;
import com.bravolio.mail.account.AccountManager;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.folder.FolderContract;
import com.bravolio.mail.folder.content.EnvelopeCache.LoadKind;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.mapper.FolderMapper;

import app.accountmanager.UserManager;
import app.di.ServiceLocator;
import app.queue.ConnectionAwareWorker;
import app.state.StateDispatcher;

import javax.inject.Inject;

public class FolderLoader implements FolderContract {

    @Inject
    UserManager cache;

    @Inject
    EnvelopeCacheFactory query;

    @Inject
    AccountManager accountService;

    @Inject
    AccountFolderLoader accountMonitor;

    /**
     * Set by bindFolder and read by initQuery, so bindFolder must run before the account finishes
     * loading.
     */
    Long accountId;
    /**
     * Dispatcher of the resolved envelope cache; stays null until initQuery runs, which is why
     * onDestroy checks it.
     */
    StateDispatcher<LoadKind> resultBus;
    FolderCallback listener;
    /**
     * Task runner of the selected account; once non-null it also marks initQuery as done.
     */
    ConnectionAwareWorker dataHandle;


    AccountFolderLoader.AccountFormListener accountCallback = new AccountFolderLoader.AccountFormListener() {
        @Override
        public void onAccountLoaded(AccountDto account) {
            // Loading the account is the only trigger for initQuery here; the other account events
            // leave the loader untouched.
            initQuery();
        }

        @Override
        public void onLoadStarted() {
        }

        @Override
        public void onAccountNotFound() {
        }

        @Override
        public void onLoadFailed(AccountDto account, Throwable e) {
        }
    };

    /**
     * One listener object is registered on both the worker and the cache dispatcher, so contextId
     * tells the source apart: the worker itself, or the QUERY load kind.
     */
    StateDispatcher.Listener resultListener = (dispatcher, contextId, state, error) -> {

        if (dataHandle.equals(contextId)) {
            switch (state) {
                case LOADING:
                    notifyLoading();
                    break;
                case SUCCESS:
                    subscribeQuery();
                    break;
                case FAIL:
                    notifyFailure();
                    break;
            }
        } else if (LoadKind.QUERY.equals(contextId)) {
            switch (state) {
                case SUCCESS:
                case FAIL:
                    unsubscribeQuery();
                    break;
            }
        }

    };

    public FolderLoader() {
        ServiceLocator.getInstance().injectFolderTarget6(this);
    }

    /**
     * Reuses the cache manager already held for this folder and type key, and acquires a new one
     * only when the lookup returns null.
     */
    private EnvelopeCache resolveQuery(Folder f, VirtualFolderType vF) {
        EnvelopeCacheFactory.CacheKey key = new EnvelopeCacheFactory.CacheKey(f, vF);
        EnvelopeCache cache = query.getManager(key);

        return cache == null ? query.acquireManager(key) : cache;
    }

    private void notifyFailure() {
        // A failure reaches the callback only once the worker is idle; failures while it is still
        // busy are dropped.
        if (dataHandle.isIdle()) {
            listener.onError();
        }
    }

    private void notifyLoading() {
        listener.onSuccess();
    }

    private void subscribeQuery() {
        // The query is followed only if the worker is idle when it succeeds; otherwise that
        // success event has no effect.
        if (dataHandle.isIdle()) {
            resultBus.addContextListener(LoadKind.QUERY, resultListener);
        }
    }

    private void unsubscribeQuery() {
        // Removes itself before notifying, so a repeated query event after completion cannot call
        // onComplete again.
        resultBus.removeContextListener(LoadKind.QUERY, resultListener);
        listener.onComplete();
    }

    @Override
    public void bindFolder(Long accountId, FolderCallback listener) {
        this.accountId = accountId;
        this.listener = listener;

        // From here on, an account-loaded event calls initQuery through accountCallback.
        accountMonitor.setListener(accountCallback);
    }

    public void initQuery() {

        // Guards against a second account-loaded event adding a duplicate listener to the worker.
        if (dataHandle != null) {
            return;
        }


        VirtualFolderType vF = VirtualFolderType.fromId(accountId);
        com.bravolio.mail.model.Folder folder = FolderMapper.findCachedFolder(vF);

        resultBus = resolveQuery(folder, vF).getListeners();

        // The worker comes from the account currently selected in UserManager, while the folder
        // comes from the stored accountId.
        Long selectedAcc = cache.getSelectedAccount().getId();
        this.dataHandle = accountService.findById(selectedAcc).getTaskRunner();
        dataHandle.addListener(resultListener);

    }

    @Override
    public void onDestroy() {
        // Detaching comes first, so no late account load can call initQuery on a destroyed loader.
        accountMonitor.detach();
        if (dataHandle != null) {
            dataHandle.removeListener(resultListener);
        }
        if (resultBus != null) {
            resultBus.removeContextListener(LoadKind.QUERY, resultListener);
        }
    }


}
