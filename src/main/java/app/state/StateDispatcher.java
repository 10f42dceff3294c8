/*
 * Tracks a LoadState per context id and notifies listeners registered for one context or for all
 * contexts. setState does not change anything directly: it hands a StateUpdate to the
 * StorageBackend, and the state changes only when that update runs under this object's monitor.
 * While a context is being dispatched, its id is in dispatchingIds; listeners added at that time
 * wait in pending lists and are merged in afterwards, and nested updates for the same context are
 * queued and submitted again once dispatch ends. Listener lists are kept sorted by descending
 * priority. Reads such as getState create an INITIAL context for an unknown id.
 */
package app.state;

import app.state.executor.StorageBackend;
import com.google.common.primitives.Ints;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class StateDispatcher<ContextId> {

	/**
	 * Every state change is passed to this backend as a Runnable.
	 */
	private final StorageBackend executor;
    /**
     * The map key for a context is the int from keyOf, not the id object.
     */
    private final Map<Integer, ContextState> contexts = new HashMap<Integer, ContextState>();
    /**
     * Ids of contexts whose listeners are being notified right now; a non-empty list diverts new
     * global listeners to pendingListeners.
     */
    volatile List<ContextId> dispatchingIds = new LinkedList<ContextId>();

    /**
     * Priorities of global listeners, read when sorting.
     */
    private Map<StateDispatcher.Listener, Integer> priorities = new HashMap<StateDispatcher.Listener, Integer>();

    List<Listener> listeners = new ArrayList<Listener>();

    List<Listener> pendingListeners = new ArrayList<Listener>();

    /**
     * Per-context queues of updates that arrived during that context's dispatch; StateUpdate runs
     * and removes them when dispatch ends.
     */
    Map<ContextId, Queue<Runnable>> deferred = new HashMap<ContextId, Queue<Runnable>>();

    /**
     * Negating the comparison puts higher priorities first, so priority 5 comes before 0;
     * Collections.sort is stable, so equal priorities keep the order they were added in.
     */
    private void sortByPriority(List<Listener> listeners, final Map<Listener, Integer> map) {
        Collections.sort(listeners, new Comparator<Listener>() {
            @Override
            public int compare(Listener o1, Listener o2) {
                return -Ints.compare(map.get(o1), map.get(o2));
            }
        });
    }

    private boolean isDispatching() {
        return !dispatchingIds.isEmpty();
    }

    /**
     * Listeners added during dispatch first receive the state just dispatched and are then moved
     * into the main list, so they miss no change.
     */
    final void drain(ContextState state, final List<Listener> to, List<Listener> from) {
        if (from.isEmpty()) return;
        notifyListeners(state, from);

        to.addAll(from);
        from.clear();
    }

    private void notifyListener(ContextState state, Listener listener) {
        listener.onStateChanged(this, state.contextId, state.state, state.error);
    }

    final void notifyListeners(ContextState state, List<Listener> listeners) {
        // Iterating over a copy allows callbacks to add or remove listeners; the contains check
        // skips any listener removed by an earlier callback in this pass.
        for (final Listener listener : new LinkedList<Listener>(listeners)) {
            if (listeners.contains(listener)) {
                notifyListener(state, listener);
            }
        }
    }

    private int keyOf(ContextId contextId) {
        return contextId.hashCode();
    }

	public StateDispatcher() {
		this(StorageBackend.getDefault());
	}

    /**
     * Contexts are created lazily in INITIAL state.
     */
    final ContextState getOrCreateContext(ContextId contextId) {
        int key = keyOf(contextId);
        ContextState context = contexts.get(key);
        if (context == null) {
            context = new ContextState(contextId);
            contexts.put(key, context);
        }
        return context;
    }

    /**
     * Keyed by the context id itself; a LinkedBlockingQueue holds the deferred runnables.
     */
    final Queue<Runnable> getOrCreateDeferred(ContextId contextId) {
        Queue<Runnable> deferreds = deferred.get(contextId);
        if (deferreds == null) {
            deferreds = new LinkedBlockingQueue<>();
            deferred.put(contextId, deferreds);
        }
        return deferreds;
    }

    final boolean isContextDispatching(ContextId contextId) {
        return dispatchingIds.contains(contextId);
    }

    public synchronized void addListener(Listener<ContextId> listener) {
        addListener(listener, true, 0);
    }

    public synchronized void addListener(Listener<ContextId> listener, boolean dispatchState, int priority) {
        // A listener already present in either list is ignored, so its priority is not changed.
        if (listeners.contains(listener)|pendingListeners.contains(listener)) {
            return;
        }

        priorities.put(listener, priority);

        // During any dispatch the listener is held back until drain merges it after the next
        // update.
        if (isDispatching()) {
            pendingListeners.add(listener);
            sortByPriority(pendingListeners, priorities);

            log("added listener while dispatching");
        } else {
            listeners.add(listener);
            sortByPriority(listeners, priorities);

            log("added listener");

            if (dispatchState) {
                // States are copied first, so a listener that changes the contexts map during the
                // replay does not break iteration; each known context's current state is sent.
                Collection<ContextState> states = new ArrayList<ContextState>(contexts.values());
                for (ContextState state : states) {
                    notifyListener(state, listener);
                }
            }

        }

    }

    public void addContextListener(ContextId contextId, Listener listener) {
        addContextListener(contextId, listener, true);
    }

    public synchronized void addContextListener(ContextId contextId, Listener listener, boolean dispatchState) {
        addContextListener(contextId, listener, dispatchState, 0);
    }

    /**
     * Same scheme as addListener but for one context, and only that context's dispatch diverts the
     * listener to its pending list.
     */
    public synchronized void addContextListener(ContextId contextId, Listener listener, boolean dispatchState, int priority) {
        ContextState state = getOrCreateContext(contextId);

        if (state.listeners.contains(listener)||state.pendingListeners.contains(listener)) {
            return;
        }

        state.listenerPriorities.put(listener, priority);

        if (isContextDispatching(contextId)) {
            state.pendingListeners.add(listener);
            sortByPriority(state.pendingListeners, state.listenerPriorities);
            logContext(contextId, "added listener while dispatching");
        } else {
            state.listeners.add(listener);
            sortByPriority(state.listeners, state.listenerPriorities);

            logContext(contextId, "added listener");

            // A new context reports INITIAL with a null error.
            if (dispatchState) {
                notifyListener(state, listener);

                logContext(contextId, "dispatched state: " + state.state);
            }
        }
    }

    protected void logContext(ContextId contextId, String msg) {
        log(contextId + " : " + msg);
    }

    /**
     * Removes the listener from both lists; logs only when it was registered.
     */
    public synchronized void removeListener(Listener listener) {
        boolean removed = false;

        removed |= listeners.remove(listener);
        priorities.remove(listener);
        removed |= pendingListeners.remove(listener);

        if (!removed) return;

        log("removed listener");
    }

    public synchronized void removeContextListener(ContextId contextId, Listener listener) {
        boolean removed = false;

        ContextState state = getOrCreateContext(contextId);
        state.listenerPriorities.remove(listener);
        removed |= state.listeners.remove(listener);
        removed |= state.pendingListeners.remove(listener);

        if (!removed) return;

        logContext(contextId, "removed listener");
    }

    public synchronized void resetContext(ContextId contextId) {
        setState(contextId, LoadState.INITIAL, null);

        contexts.remove(contextId);
    }

	/**
	 * False until the context has changed state at least once, because previousState starts as
	 * null.
	 */
	public boolean wasInState(ContextId contextId, LoadState state) {
        synchronized (this) {
            ContextState context = getOrCreateContext(contextId);
            return state.equals(context.previousState);
        }
	}


    public void fail(ContextId contextId, Throwable error) {
        setState(contextId, LoadState.FAIL, error);
    }

    public void markLoading(ContextId contextId) {
        setState(contextId, LoadState.LOADING, null);
    }

    /**
     * Listeners are notified only when the backend runs the StateUpdate, which may be on a
     * different thread from the caller.
     */
    public void setState(ContextId contextId, LoadState state, Throwable error) {
        executor.execute(new StateUpdate(this, contextId, state, error));
    }

    public void markSuccess(ContextId contextId) {
        setState(contextId, LoadState.SUCCESS, null);
    }

    /**
     * Returns the live values view of the map, not a copy.
     */
    protected Collection<ContextState> getContexts() {
        return contexts.values();
    }

    public Throwable getError(ContextId contextId) {
        synchronized (this) {
            ContextState context = getOrCreateContext(contextId);
            return context.error;
        }
    }

    public LoadState getState(ContextId contextId) {
        synchronized (this) {
            ContextState context = getOrCreateContext(contextId);
            return context.state;
        }
    }
	
	protected String getDispatcherName() {
		return getClass().getSimpleName();
	}

    /**
     * Unlike getState, this does not create a context; listeners still pending do not count.
     */
    public boolean hasListeners(ContextId contextId) {
        synchronized (this) {
            int keyOf = keyOf(contextId);
            ContextState state = contexts.get(keyOf);

            if (state==null) return false;

            return !state.listeners.isEmpty();
        }
    }

    public boolean isInState(ContextId contextId, LoadState state) {
        synchronized (this) {
            ContextState context = getOrCreateContext(contextId);
            return state.equals(context.state);
        }
    }


	/**
	 * Every later setState goes through the given backend.
	 */
	public StateDispatcher(StorageBackend executor) {
        String name = getDispatcherName();
		this.executor = executor;
	}

    /**
     * Receives the new state, and the error passed to setState, which is null for LOADING, SUCCESS
     * and INITIAL updates made through the helpers here.
     */
    public interface Listener<ContextId> {
        void onStateChanged(StateDispatcher dispatcher, ContextId contextOwner, LoadState state, Throwable error);
    }

    /**
     * Empty hook that receives all log messages.
     */
    protected void log(String msg) {

    }

    /**
     * Per-context record: current and previous state, last error, and the context's own sorted and
     * pending listener lists.
     */
    public class ContextState {
        public LoadState previousState;
        public Throwable error;

        public ContextState(ContextId contextId) {
            this.contextId = contextId;
        }

        public LoadState state = LoadState.INITIAL;
        public Map<Listener, Integer> listenerPriorities = new HashMap<Listener, Integer>();
        public List<Listener> listeners = new LinkedList<Listener>();
        public List<Listener> pendingListeners = new LinkedList<Listener>();
        public ContextId contextId;
    }
	
}
