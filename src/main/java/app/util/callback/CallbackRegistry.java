package app.util.callback;

import app.state.executor.StorageBackend;

import java.util.ArrayList;
import java.util.List;

public class CallbackRegistry<Callback> {

  public interface Notifier<Callback> {
    void notifyCallback(Callback callback);
  }

  // List of all callbacks that have been registered
  List<Callback> registered = new ArrayList<>();

  // Pending callbacks are registered while dispatching. They need to be postponed to not interfere
  // with a loop over registered callbacks (avoiding ConcurrentModificationExceptions)
  List<Callback> pending = new ArrayList<>();

  // Registry loops over all callbacks to notify them of an update. To avoid concurrent working
  // on the list while adding, registry shallow copies the list of callbacks
  List<Callback> snapshot = new ArrayList<>();

  final StorageBackend dispatcher;

  // True while dispatching; callbacks registered meanwhile go to the pending list
  private boolean isDispatching;

  public void clearAll() {
    registered.clear();
    pending.clear();
  }

  public CallbackRegistry(StorageBackend dispatcher) {
    this.dispatcher = dispatcher;
  }

  /**
   * The flag is set under the lock before posting, so registrations made before the posted task
   * runs are deferred to pending.
   */
  public synchronized void dispatch(Notifier<Callback> notifier) {
    // Make the registry notifiy all listeners on the dispatcher thread
    isDispatching = true;
    dispatcher.post(() -> {
      synchronized (CallbackRegistry.this) {
        snapshot.clear();
        snapshot.addAll(registered);
      }
      for (Callback callback : snapshot) {
        // Skips callbacks that an earlier callback unregistered during this pass.
        if (!isRegistered(callback)) continue;
        notifier.notifyCallback(callback);
      }
      // Callbacks registered during notification are added and notified as well
      boolean isPendingEmpty = pendingDrained();
      // Repeats until a round adds nothing, so callbacks registered by newly added ones are
      // notified as well.
      while (!isPendingEmpty) {
        synchronized (CallbackRegistry.this) {
          snapshot.clear();
          snapshot.addAll(pending);
          registered.addAll(pending);
          pending.clear();
        }
        for (Callback callback : snapshot) {
          if (!isRegistered(callback)) continue;
          notifier.notifyCallback(callback);
        }
        isPendingEmpty = pendingDrained();
      }
    });
  }

  private synchronized boolean isRegistered(Callback callback) {
    return registered.contains(callback);
  }

  // Returns whether pending is empty and, if so, ends the dispatch phase under the same lock
  private synchronized boolean pendingDrained() {
    if (!pending.isEmpty()) return false;
    isDispatching = false;
    return true;
  }

  public boolean hasCallbacks() {
    return !registered.isEmpty();
  }

  /**
   * Duplicates are ignored across both lists, so a callback registered twice is notified once per
   * dispatch.
   */
  public synchronized void register(Callback callback) {
    if (isDispatching) {
      if (!pending.contains(callback) && !registered.contains(callback)) pending.add(callback);
    } else {
      if (!registered.contains(callback)) registered.add(callback);
    }
  }

  /**
   * Also removes from pending, so a callback unregistered mid-dispatch is not promoted.
   */
  public synchronized void unregister(Callback callback) {
    registered.remove(callback);
    pending.remove(callback);
  }

}
