/*
 * Drives account refreshes by chaining listeners. init, called from the constructor, listens to
 * the action queue, setup and refresh results. Setup success adds the login and foreground
 * listeners, login success adds the initialization listener, and initialization success attaches
 * idle listeners to account queues and adds a connectivity callback. Refreshes are throttled by
 * lastRefreshTime plus a cooldown from settings. A shared ObjectLatch holds back requests while
 * account queues are busy and is released once all of them are idle. start removes these listeners
 * again.
 */
package app.accountmanager;

import android.app.Activity;

import app.connectivity.ConnectivityObserver;
import app.di.ServiceLocator;
import app.loader.LoadRequest;
import app.loader.ObjectLatch;
import app.loader.TaskLoader;
import app.queue.ConnectionAwareWorker;
import app.state.LoadState;
import app.state.StateDispatcher;
import com.bravolio.mail.account.AccountFolderService;
import com.bravolio.mail.account.AccountManager;
import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.application.ForegroundTracker;
import com.bravolio.mail.notification.UnreadBadgeUpdater;
import com.bravolio.mail.settings.SettingsPreferences;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static app.accountmanager.UserManager.Operation.INITIALIZE;
import static app.accountmanager.UserManager.Operation.LOGIN;
import static app.accountmanager.UserManager.Operation.REFRESH;
import static app.state.LoadState.FAIL;
import static app.state.LoadState.INITIAL;
import static app.state.LoadState.LOADING;
import static com.bravolio.mail.action.PendingActionManager.State.SETUP;

/**
 * Follows the setup, login, initialization and refresh states and triggers account refreshes
 * when the app comes to the foreground or the connection changes.
 */
public class AccountsRefreshController
{
    /**
     * AccountsRefreshControllerInjector assigns these fields.
     */
    UserManager accountsManager;
    AccountManager accounts;
    ForegroundTracker appLifecycle;
    SettingsPreferences settings;
    UnreadBadgeUpdater notifications;
    ConnectivityObserver refreshTrigger;
    ConnectionAwareWorker actionQueue;
    PendingActionManager setupActions;

    /**
     * Both dispatchers are taken from injected services in init rather than injected directly.
     */
    StateDispatcher<UserManager.Operation> accountsStateMachine;
    StateDispatcher<PendingActionManager.State> setupStateMachine;
    /**
     * The connectivity callback created on initialization success; it is kept so start can remove
     * it.
     */
    ConnectivityObserver.ConnectivityObserverListener idleCallback;
    /**
     * Epoch milliseconds of the last refresh outcome; it stays zero until the first outcome, so
     * the first due check passes.
     */
    long lastRefreshTime;
    /**
     * The latch shared by every request made to wait; null when no wait is pending.
     */
    ObjectLatch idleWaiter;

    /**
     * Reacts only to SUCCESS of the SETUP context; other states are ignored.
     */
    StateDispatcher.Listener<PendingActionManager.State> setupListener = new StateDispatcher.Listener<PendingActionManager.State>()
    {
        @Override public void onStateChanged(StateDispatcher dispatcher, PendingActionManager.State state, LoadState loadState, Throwable error)
        {
            switch (loadState)
            {
            case SUCCESS: onSetupSuccess(); break;
            default:
            }
        }
    };

    StateDispatcher.Listener<UserManager.Operation> loginListener = new StateDispatcher.Listener<UserManager.Operation>()
    {
        @Override public void onStateChanged(StateDispatcher dispatcher, UserManager.Operation operation, LoadState loadState, Throwable error)
        {
            switch (loadState)
            {
            case SUCCESS: onLoginSuccess(); break;
            default:
            }
        }
    };

    StateDispatcher.Listener<UserManager.Operation> initListener = new StateDispatcher.Listener<UserManager.Operation>()
    {
        @Override public void onStateChanged(StateDispatcher dispatcher, UserManager.Operation operation, LoadState loadState, Throwable error)
        {
            switch (loadState)
            {
            case SUCCESS: onInitSuccess(); break;
            case INITIAL: onInitialState(); break;
            default:
            }
        }
    };

    StateDispatcher.Listener<UserManager.Operation> refreshListener = new StateDispatcher.Listener<UserManager.Operation>()
    {
        @Override public void onStateChanged(StateDispatcher dispatcher, UserManager.Operation operation, LoadState loadState, Throwable error)
        {
            switch (loadState)
            {
            case SUCCESS: onUserRefreshSuccess(); break;
            case FAIL:    onUserRefreshFail();    break;
            default:
            }
        }
    };

    /**
     * Looks up the action queue's current request at event time. A push-actions task that succeeds
     * may trigger a refresh, and any request that starts loading may be made to wait.
     */
    StateDispatcher.Listener workerListener = new StateDispatcher.Listener()
    {
        @Override public void onStateChanged(StateDispatcher dispatcher, Object o, LoadState loadState, Throwable error)
        {
            final LoadRequest activeRequest = actionQueue.getCurrentRequest();
            switch (loadState)
            {
            case SUCCESS:  if (activeRequest instanceof PendingActionManager.PushActionsTask) onPushWorkerSuccess((PendingActionManager.PushActionsTask) activeRequest);
                break;
            case LOADING: onWorkerLoading(activeRequest); break;
            default:
            }
        }
    };

    /**
     * Any state change of an account queue retries the release, which happens only once every
     * queue is idle.
     */
    StateDispatcher.Listener idleListener = new StateDispatcher.Listener()
    {
        @Override public void onStateChanged(StateDispatcher dispatcher, Object o, LoadState loadState, Throwable error)
        {
            releaseIdleQueues();
        }
    };

    ForegroundTracker.ForegroundListener lifecycleListener = new ForegroundTracker.ForegroundListener()
    {
        @Override
        public void onForeground(Activity entryPoint)
        {
            refreshOnResume();
        }

        @Override public void onBackground() { }
    };

    /**
     * Injection must come before init, which dereferences actionQueue, accountsManager and
     * setupActions.
     */
    public AccountsRefreshController()
    {
        ServiceLocator.getInstance().injectSearchTarget6(this);
        init();
    }

    /**
     * Removes the idle listener from the queues of managers that the latest result lists as
     * unregistered, so queues of dropped accounts no longer trigger releases.
     */
    private void registerIdleListeners()
    {
        List<AccountFolderService> registered = accountsManager.getResult().getUnregisteredAccountManagers();

        for (AccountFolderService m : registered)
        {
            TaskLoader q = m.getTaskRunner();
            q.removeListener(idleListener);
        }
    }
    private void markRefreshTime()
    {
        lastRefreshTime = System.currentTimeMillis();
    }
    /**
     * An empty manager collection counts as idle.
     */
    private boolean allQueuesIdle()
    {
        final Collection<AccountFolderService> accounts = this.accounts.getAllManagers();
        for (AccountFolderService m : accounts)
        {
            if (! m.getTaskRunner().isIdle()) return false;
        }
        return true;
    }
    /**
     * A queue counts as active when it is neither idle nor loading.
     */
    private boolean anyQueueActive()
    {
        final Collection<AccountFolderService> accounts = this.accounts.getAllManagers();
        for (AccountFolderService m : accounts)
        {
            TaskLoader q = m.getTaskRunner();
            if (! q.isIdle() && ! q.isLoading()) return true;
        }
        return false;
    }
    /**
     * Attaches the shared latch as the request's waiter.
     */
    private void awaitIdleQueues(LoadRequest request)
    {
        timber.log.Timber.v("awaiting idle queues on worker " + request + " with " + idleWaiter);

        request.setWaiter(idleWaiter);
    }
    /**
     * Creates a latch only when none exists, so requests held during the same busy period share
     * one latch.
     */
    public void ensureIdleWaiter()
    {
        if (idleWaiter == null) idleWaiter = new ObjectLatch(this);
    }
    /**
     * The cooldown setting is in seconds; for example, 300 gives 300000 ms.
     */
    private long refreshIntervalMillis()
    {
        return TimeUnit.SECONDS.toMillis(settings.getQaCooldown());
    }
    /**
     * Only a failed REFRESH whose error is a malformed response counts; other failures wait for
     * the normal cooldown.
     */
    private boolean isRefreshFailed()
    {
        // malformed accounts error
        return    accountsStateMachine.isInState(REFRESH, FAIL) && isMalformedResponse(accountsStateMachine.getError(REFRESH));
    }
    private boolean isMalformedResponse(Throwable error)
    {
        return app.mail.BackendException.isMalformedResponse(error);
    }
    private boolean isInitialState()
    {
        return accountsStateMachine.isInState(REFRESH, INITIAL);
    }
    /**
     * The comparison is strict: with lastRefreshTime 1000 and a 300000 ms interval, a refresh is
     * due only once the clock passes 301000.
     */
    private boolean isRefreshDue()
    {
        long refreshInterval = refreshIntervalMillis();
        long nextRefresh = lastRefreshTime + refreshInterval;
        return nextRefresh < System.currentTimeMillis();
    }
    /**
     * Releases at most once per latch; the field is cleared afterwards, so a later busy period
     * creates a new latch.
     */
    private void releaseIdleQueues()
    {
        if (allQueuesIdle() && idleWaiter != null)
        {
            timber.log.Timber.v("releasing on idle queues with " + idleWaiter);
            idleWaiter.release(this);
            idleWaiter = null;
        }
    }
    private void onPushWorkerSuccess(PendingActionManager.PushActionsTask task)
    {
        timber.log.Timber.v("onActionPushWorkerSuccess");

        // The refresh is requested only when the push result asks for it.
        if (task.getResult().needsAccountsRefresh())
        {
            timber.log.Timber.v("result needs accounts refresh");
            accountsManager.refresh();
        }
    }
    /**
     * Skips while initialization is initial or loading, or while a refresh is loading; otherwise
     * it refreshes only when the cooldown has passed.
     */
    private void refreshOnResume()
    {
        boolean isOperationPending = accountsStateMachine.isInState(INITIALIZE, INITIAL)
                || accountsStateMachine.isInState(INITIALIZE, LOADING);

        boolean isLoading = accountsStateMachine.isInState(REFRESH, LOADING);

        if (! isOperationPending && ! isLoading)
        {
            if (isRefreshDue()) accountsManager.refresh();
        }
    }
    /**
     * An INITIALIZE context in INITIAL state starts initialization.
     */
    private void onInitialState()
    {
        accountsManager.initialize();
    }
    /**
     * Any request without its own waiter joins an existing latch, whatever its type; a new latch
     * is created only for a push-actions request while some queue is active.
     */
    private void onWorkerLoading(LoadRequest worker)
    {
        if (worker.getWaiter() == null && idleWaiter != null)
        {
            awaitIdleQueues(worker);
            return;
        }

        // if there are push actions and queue is not idle, wait until all queues are idle
        boolean pushActionsPending = worker instanceof PendingActionManager.PushActionsTask;
        boolean activeQueues = anyQueueActive();

        if (pushActionsPending && activeQueues)
        {
            ensureIdleWaiter();

            awaitIdleQueues(worker);
        }
    }
    /**
     * Adds the idle listener to the queues of managers that the latest result registered.
     */
    private void registerUserRefreshListeners()
    {
        List<AccountFolderService> registered = accountsManager.getResult().getRegisterAccountManagers();

        for (AccountFolderService m : registered)
        {
            TaskLoader q = m.getTaskRunner();
            q.addListener(idleListener);
        }
    }


    /**
     * Detaches the worker, setup, login, initialization, refresh and foreground listeners and, if
     * one was created, the connectivity callback; idle listeners on account queues stay attached.
     */
    public void start()
    {
        actionQueue.removeListener(workerListener);
        setupStateMachine.removeContextListener(SETUP, setupListener);
        accountsStateMachine.removeContextListener(LOGIN, loginListener);
        accountsStateMachine.removeContextListener(INITIALIZE, initListener);
        accountsStateMachine.removeContextListener(REFRESH, refreshListener);
        appLifecycle.removeListener(lifecycleListener);

        if (idleCallback != null) refreshTrigger.removeListener(idleCallback);
    }

    /**
     * The setup listener removes itself, so this runs once; then login and foreground handling
     * start.
     */
    void onSetupSuccess()
    {
        timber.log.Timber.v("onActionSetupSuccess");
        setupStateMachine.removeContextListener(SETUP, setupListener);
        accountsStateMachine.addContextListener(LOGIN, loginListener);
        appLifecycle.addListener(lifecycleListener);
    }

    void onInitSuccess()
    {
        timber.log.Timber.v("onInitializationSuccess");

        registerUserRefreshListeners();

        // A refresh is requested right away only when the observer reports no connection;
        // otherwise the callback below decides.
        if (! refreshTrigger.isConnected()) accountsManager.refresh();

        idleCallback = new ConnectivityObserver.ConnectivityObserverListener()
        {
            @Override public void onConnectivityChanged(boolean connected)
            {
                boolean foreground  = appLifecycle.isInForeground();
                boolean refreshDue = isRefreshDue();
                boolean refreshFailed = isRefreshFailed();
                boolean initial = isInitialState();

                // Requires a connection plus one of three cases: the refresh is still in its
                // initial state, it failed on a malformed response, or the app is in the
                // foreground with the cooldown passed. The first two cases ignore foreground and
                // cooldown.
                if (connected && (initial || refreshFailed || (foreground && refreshDue)))
                {
                    accountsManager.refresh();
                }
            }
        };

        refreshTrigger.addListener(idleCallback);
    }

    /**
     * Login success only enables the initialization listener.
     */
    void onLoginSuccess()
    {
        timber.log.Timber.v("onLoginSuccess");

        accountsStateMachine.addContextListener(INITIALIZE, initListener);
    }

    void onUserRefreshFail()
    {
        timber.log.Timber.v("onUserRefreshFail");

        // A failure also resets the cooldown, so the next timed refresh waits a full interval.
        markRefreshTime();
    }

    void onUserRefreshSuccess()
    {
        timber.log.Timber.v("onUserRefreshSuccess");

        // Attaches idle listeners to new managers before detaching them from dropped ones, then
        // records the time and updates the unread badge.
        registerUserRefreshListeners();
        registerIdleListeners();
        markRefreshTime();
        notifications.update();
    }

    /**
     * Public, and called by the constructor; the dispatchers must be fetched here before listeners
     * can be added to them.
     */
    public void init()
    {
        actionQueue.addListener(workerListener);
        accountsStateMachine = accountsManager.getStateTracker();
        setupStateMachine = setupActions.getState();
        setupStateMachine.addContextListener(SETUP, setupListener);
        accountsStateMachine.addContextListener(REFRESH, refreshListener);
    }
}
