/*
 * Applies one state change for a context and notifies its listeners, then the global ones, while
 * holding the dispatcher's monitor. The context id stays in dispatchingIds during notification, so
 * a listener that triggers a nested update for the same context on this thread has that update
 * queued. Example: a listener reacts to LOADING by calling markSuccess; with a backend that runs
 * tasks inline, SUCCESS is deferred until every listener has seen LOADING, then submitted again.
 */
package app.state;

import java.util.Queue;

class StateUpdate<ContextId> implements Runnable {

    final StateDispatcher<ContextId> dispatcher;
    final ContextId contextId;
    final LoadState state;
    final Throwable error;

    StateUpdate(StateDispatcher<ContextId> dispatcher, ContextId contextId, LoadState state, Throwable error) {
        this.dispatcher = dispatcher;
        this.contextId = contextId;
        this.state = state;
        this.error = error;
    }

    @Override
    public void run() {
        synchronized (dispatcher) {

            // An update arriving while this context is dispatching is queued and re-posted afterwards.
            if (dispatcher.isContextDispatching(contextId)) {
                dispatcher.getOrCreateDeferred(contextId).add(new DeferredStateUpdate<ContextId>(this));
                return;
            }
            try {
                dispatcher.dispatchingIds.add(contextId);

                StateDispatcher<ContextId>.ContextState context = dispatcher.getOrCreateContext(contextId);
                LoadState currentState = context.state;

                // An update to the current state notifies no one, but the finally block still runs
                // deferred updates.
                if (currentState.equals(state)) {
                    return;
                }

                context.previousState = currentState;
                context.state = state;
                context.error = error;

                dispatcher.logContext(contextId, "new state : " + state);

                /*
                Dispatch to listeners.
                 */
                dispatcher.notifyListeners(context, context.listeners);
                // Context listeners are notified before global ones, and each drain brings in
                // listeners added during this dispatch.
                dispatcher.drain(context, context.listeners, context.pendingListeners);

                dispatcher.notifyListeners(context, dispatcher.listeners);
                dispatcher.drain(context, dispatcher.listeners, dispatcher.pendingListeners);

            } finally {

                // The id is removed before the deferred updates run, so the updates they submit
                // are not deferred again for the same reason.
                dispatcher.dispatchingIds.remove(contextId);

                Queue<Runnable> queue = dispatcher.deferred.get(contextId);
                while (queue != null && !queue.isEmpty()) {
                    Runnable runnable = queue.remove();
                    runnable.run();
                }
                dispatcher.deferred.remove(contextId);
            }
        }
    }
}
