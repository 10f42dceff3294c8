/*
 * Assigns UserManager's session, state dispatcher and two workers from providers. UserManager's
 * constructor calls session.hasLoginSession() and may then call stateTracker.markSuccess right
 * after its ServiceLocator call, so both fields must already be set by then.
 */
package app.accountmanager;

import app.network.session.BaseMailSession;
import app.queue.ConnectionAwareWorker;
import app.queue.SimpleQueueWorker;
import app.state.StateDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserManagerMembersInjector implements MembersInjector<UserManager> {
    private final Provider<BaseMailSession> sessionProvider;

    /**
     * Typed to UserManager.Operation, matching the dispatcher on which UserManager marks each
     * operation as loading, succeeded or failed.
     */
    private final Provider<StateDispatcher<UserManager.Operation>> stateTrackerProvider;

    private final Provider<ConnectionAwareWorker> requestExecutorProvider;

    private final Provider<SimpleQueueWorker> taskExecutorProvider;

    public UserManagerMembersInjector(Provider<BaseMailSession> sessionProvider, Provider<StateDispatcher<UserManager.Operation>> stateTrackerProvider, Provider<ConnectionAwareWorker> requestExecutorProvider, Provider<SimpleQueueWorker> taskExecutorProvider) {
        this.sessionProvider = sessionProvider;
        this.stateTrackerProvider = stateTrackerProvider;
        this.requestExecutorProvider = requestExecutorProvider;
        this.taskExecutorProvider = taskExecutorProvider;
    }

    public static MembersInjector<UserManager> create(Provider<BaseMailSession> sessionProvider, Provider<StateDispatcher<UserManager.Operation>> stateTrackerProvider, Provider<ConnectionAwareWorker> requestExecutorProvider, Provider<SimpleQueueWorker> taskExecutorProvider) {
        return new UserManagerMembersInjector(sessionProvider, stateTrackerProvider, requestExecutorProvider, taskExecutorProvider);
    }

    @Override
    public void injectMembers(UserManager instance) {
        // A null target fails here rather than partway through the field assignments.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.session = sessionProvider.get();
        instance.stateTracker = stateTrackerProvider.get();
        // requestExecutor carries the login, OAuth, autoconfig, refresh, add, edit and remove
        // requests, while taskExecutor runs only the LoadAccountsTask started by initialize.
        instance.requestExecutor = requestExecutorProvider.get();
        instance.taskExecutor = taskExecutorProvider.get();
    }
}
