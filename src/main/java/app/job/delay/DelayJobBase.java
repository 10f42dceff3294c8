/*
 * Runs a delayed job in two stages keyed on a RunOnce store, using the backoff restored from the
 * job's extras. While the store is not yet executed, a run calls storage.acquire(), executes the
 * store and calls scheduleAction; afterwards runs call executeAction. Either path returns SUCCESS.
 */
package app.job.delay;

import app.di.ServiceLocator;
import app.job.AbstractJob;
import app.job.backoff.ExponentialBackoff;
import app.util.once.RunOnce;
import d.j.a.wakelock.WakeLockLoader;

public abstract class DelayJobBase extends AbstractJob {
  WakeLockLoader storage;

  @Override
  protected Result runJob(Params params) {
    ServiceLocator.getInstance().injectNetworkTarget5(this);
    ExponentialBackoff backoff = ExponentialBackoff.restore(params.getExtras());
    RunOnce store = getStore();

    if (store.isExecuted()) {
      executeAction(backoff);
    } else {
      storage.acquire();
      store.execute();
      scheduleAction(backoff);
    }
    return Result.SUCCESS;
  }

  protected abstract RunOnce getStore();
  protected abstract void scheduleAction(ExponentialBackoff backoff);
  protected abstract void executeAction(ExponentialBackoff backoff);
}
