/*
 * Runs LoadRequests one at a time in queue order and publishes this loader's LoadState through a
 * StateDispatcher keyed by the loader itself. submit wraps each request in a replaying
 * ConnectableObservable that stays idle until it is connected, then queues it as an Entry and
 * sorts the queue when a comparator is set. runNext takes the head, marks LOADING and connects it;
 * when the result or error arrives, a callback posts SUCCESS or FAIL and calls runNext again.
 * pause stops new entries from starting without touching the active one, and cancel fails queued
 * entries so their observables error at once.
 */
package app.loader;

import app.state.LoadState;
import app.state.StateDispatcher;
import app.state.executor.StorageBackend;
import app.log.TimberLogger;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.observables.ConnectableObservable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public class TaskLoader {

    /**
     * Id of the thread currently running a request's callable; it is set to -1 when the callable
     * exits.
     */
    private long ownerThreadId;

    /**
     * Pairs a request with the not-yet-connected observable that will run it.
     */
    public static class Entry {


		public ConnectableObservable observable;
		public LoadRequest request;

		public Entry(ConnectableObservable observable, LoadRequest request) {
			this.observable = observable;
			this.request = request;
		}
	}

	/**
	 * Both stay null while no entry is running; runNext clears them when the queue is empty or the
	 * loader is paused.
	 */
	private Entry activeEntry;
    private LoadRequest activeRequest;

    private List<Entry> pendingEntries = Collections.synchronizedList(new ArrayList<Entry>());
    /**
     * Incremented on each submit; the value before the increment is passed to onProgress, so the
     * first request gets 0.
     */
    private long requestCounter = 0;
	private boolean enabled = true;
    private Comparator<Entry> comparator;

    private Scheduler subscribeScheduler;
    private Scheduler observeScheduler;

    private final StateDispatcher<Object> stateDispatcher;

    public TaskLoader() {
        this(new AndroidLoaderConfig());
    }

    /**
     * Called after each entry finishes and on resume: it starts the next queued entry if enabled,
     * otherwise it marks the loader as having no active entry.
     */
    private void runNext() {
		if (enabled) {
			Entry entry = pollPending();
			if (entry!=null) {
				startEntry(entry);
				return;
			}
		}
		activeEntry = null;
		activeRequest = null;
	}

	private void startEntry(Entry entry) {
		activeEntry = entry;
		this.activeRequest = entry.request;
		ConnectableObservable observable = entry.observable;

		// State is posted before connect, so a request whose observable emits later still gets its
		// LOADING update queued first.
		stateDispatcher.markLoading(this);
		observable.connect();
	}

	/**
	 * Connecting after fail makes the callable throw the stored error, so subscribers see it
	 * without the request ever loading.
	 */
	private void failEntry(Entry entry, Exception e) {
		entry.request.fail(e);
		entry.observable.connect();
	}

	/**
	 * Blocks the subscribe-scheduler thread on the request's latch, if any, before calling load,
	 * then stores the result on the request.
	 */
	private <Result> Callable<Result> toCallable(final LoadRequest<Result> request) {
		return new Callable<Result>() {
			@Override
			public Result call() throws Exception {
				ObjectLatch waiter = request.getWaiter();
				if (waiter!=null) waiter.await();

				Result result = request.load();
				request.setResult(result);
				return result;
			}
		};
	}

	/**
	 * Final callback for an entry: it reports the outcome for this loader and advances the queue.
	 */
	private Observer createCallback() {
		return new Observer() {

                boolean done = false;

                @Override
                public void onError(Throwable e) {
                    // An error after a value was delivered is thrown as an Error instead of being
                    // reported as FAIL.
                    if (done) throw new Error(e);
                    TimberLogger.log("an error occured: " + e);
                    e.printStackTrace();
                    stateDispatcher.fail(TaskLoader.this, e);
                    runNext();
                }

                @Override
                public void onNext(Object o) {
                    done = true;
                    stateDispatcher.markSuccess(TaskLoader.this);
                    runNext();
                }

                @Override
                public void onCompleted() {
                }

            };
	}

	private Entry pollPending() {
		synchronized (pendingEntries) {
			if (pendingEntries.isEmpty()) return null;

			return pendingEntries.remove(0);
		}
	}

	private void captureOwnerThread() {
		ownerThreadId = Thread.currentThread().getId();
	}

	/**
	 * If an entry is still active, its completion callback will call runNext, so resume only
	 * restarts the queue when nothing is running.
	 */
	public void resume() {
		synchronized (this) {
			if (enabled) return;
			enabled = true;

			if (activeEntry!=null) {
				return;
			}
		}

		runNext();
	}

	/**
	 * The active entry keeps running; only the start of the next one is suppressed.
	 */
	public void pause() {
		synchronized (this) {
			if (!enabled) return;

			enabled = false;
		}
	}

	public void cancel(final Filter filter) {
		cancelMatching(filter, new LoadCancelledException());
	}

	/**
	 * Only queued entries are checked; the active entry is never cancelled here. Each match is
	 * removed and connected with the error, and submit's inner observer ignores that error because
	 * the request is finished, so no FAIL state or runNext follows.
	 */
	public void cancelMatching(Filter filter, Exception e) {
		synchronized (pendingEntries) {
			Iterator<Entry> it = pendingEntries.iterator();
			while (it.hasNext()) {
				Entry entry = it.next();
				if (!filter.matches(entry.request)) {
					continue;
				}

				it.remove();
				failEntry(entry, e);
			}
		}
	}

	public LoadRequest getCurrentRequest() {
		return activeRequest;
	}

	/**
	 * Returns the active request first, then the queued ones in current queue order.
	 */
	public List<LoadRequest> getPendingRequests() {
		synchronized (pendingEntries) {
			List<LoadRequest> requests = new ArrayList<>();
			if (activeRequest!=null) requests.add(activeRequest);

			for (Entry request : pendingEntries) {
				requests.add(request.request);
			}
			return requests;
		}
	}

	/**
	 * True only when an entry is active and its request has a waiter latch.
	 */
	public boolean isLoading() {
		LoadRequest request = activeRequest;
		return request!=null && request.getWaiter()!=null;
	}

	/**
	 * Idle means nothing is queued and the dispatcher does not show LOADING for this loader.
	 */
	public boolean isIdle() {
		return pendingEntries.isEmpty() && !isInState(LoadState.LOADING);
	}

	public boolean isOwnerThread() {
		return Thread.currentThread().getId() ==ownerThreadId;
	}

	public boolean isInState(LoadState state) {
		return stateDispatcher.isInState(this, state);
	}

	public void addListener(StateDispatcher.Listener listener) {
		addListener(listener, true);
	}

	public void addListener(StateDispatcher.Listener listener, boolean dispatchState) {
		addListener(listener, dispatchState, 0);
	}

	/**
	 * Listeners are registered on the context identified by this loader instance.
	 */
	public void addListener(StateDispatcher.Listener listener, boolean dispatchState, int priority) {
		stateDispatcher.addContextListener(this, listener, dispatchState, priority);
	}

	public <Result> Observable<Result> load(final LoadRequest<Result> request) {
		return submit(request, toCallable(request), null);
	}


    /**
     * Builds and queues the entry; the returned observable is connected only when the entry
     * reaches the head of the queue, or earlier when it is cancelled.
     */
    protected <Result> ConnectableObservable<Result> submit(final LoadRequest request, final Callable<Result> callable, Observer<Result> callback) {

        final ConnectableObservable<Result> observable = Observable
            .fromCallable(new Callable<Result>() {
                @Override
                public Result call() throws Exception {
                    captureOwnerThread();
                    try {
                    // A finished request is one that has failed or been cancelled, so its stored
                    // error is rethrown instead of loading.
                    if (request.isFinished()) throw request.getError();

                    return callable.call();
                    } finally { ownerThreadId = -1; } // the pool thread may next run another worker's request
                }
            })
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .replay();

        // replay lets the caller's observer and the internal observers below all get the single
        // emission of the callable.
        if (callback != null) observable.subscribe(callback);

        // On a result or a non-cancelled error, it subscribes a fresh completion callback on the
        // observe scheduler; replay hands that callback the same outcome, which then updates state
        // and calls runNext.
        observable.subscribe(new Observer<Result>() {
            @Override
            public void onNext(Result result) {
                Observer next = createCallback();
                observable
                    .observeOn(observeScheduler)
                    .subscribe(next);
            }

            @Override
            public void onError(Throwable t) {
                if ((request).isFinished()) return;
	            Observer next = createCallback();
                observable
                    .observeOn(observeScheduler)
                    .subscribe(next);
            }

            @Override
            public void onCompleted() {

            }
        });

		request.onProgress(requestCounter);
		requestCounter++;

		Entry entry = new Entry(observable, request);

		// The entry is queued and sorted before runNext, so a comparator can place it ahead of
		// older entries before the first one starts.
		pendingEntries.add(entry);
		sortPending();
		
		if (activeEntry==null && enabled) {
			runNext();
		}

		return observable;
	}

	public void removeListener(StateDispatcher.Listener listener) {
		stateDispatcher.removeContextListener(this, listener);
	}

	public void setComparator(Comparator<Entry> comparator) {
        synchronized (pendingEntries) {
            this.comparator = comparator;
            sortPending();
        }
	}

	/**
	 * With no comparator the queue stays in submission order.
	 */
	public void sortPending() {
		if (comparator ==null) return;
		synchronized (pendingEntries) {
			Collections.sort(pendingEntries, comparator);
		}
	}

	public TaskLoader(LoaderConfig config) {
		this(config, null);
	}

	/**
	 * The config's backend feeds a StateDispatcher owned by this loader.
	 */
	public TaskLoader(LoaderConfig config, Comparator<Entry> comparator) {
		this.comparator = comparator;
		subscribeScheduler = config.getSubscribeScheduler();
		observeScheduler = config.getObserveScheduler();
		StorageBackend backend = config.createDispatcher();
		stateDispatcher = new StateDispatcher<Object>(backend);
	}
	
	public interface Filter {
		
		/**
		 * Matches every request, so cancel(Filter.ALL) clears the whole queue.
		 */
		public static final Filter ALL = new Filter() {

			@Override
			public boolean matches(LoadRequest request) {
				return true;
			}
			
		};
		
		boolean matches(LoadRequest otherRequest);
		
		
		
		
	}

}
