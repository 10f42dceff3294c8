/*
 * Wraps a StateUpdate that reached a context while it was dispatching; running it calls
 * StateDispatcher.setState, which submits the same change again instead of applying it inline.
 */
package app.state;

class DeferredStateUpdate<ContextId> implements Runnable {
    final StateUpdate<ContextId> stateUpdate;

    DeferredStateUpdate(StateUpdate<ContextId> stateUpdate) {
        this.stateUpdate = stateUpdate;
    }

    @Override
    public void run() {
        StateDispatcher<ContextId> dispatcher = stateUpdate.dispatcher;
        dispatcher.setState(stateUpdate.contextId, stateUpdate.state, stateUpdate.error);
    }
}
