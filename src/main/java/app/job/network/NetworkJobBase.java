/*
 * Runs a network job: when the network requirement is met it calls storage.acquire(), executes the
 * RunOnce store if not already executed, then cancels every job under the scheduler's tag. Each
 * path returns SUCCESS.
 */
package app.job.network;

import app.di.ServiceLocator;
import app.job.AbstractJob;
import app.util.once.RunOnce;
import d.j.a.wakelock.WakeLockLoader;

public abstract class NetworkJobBase extends AbstractJob {
  WakeLockLoader storage;
  @Override
  protected Result runJob(Params params) {
    ServiceLocator.getInstance().injectNetworkTarget10(this);
    // When isRequirementNetworkTypeMet() is false nothing runs, yet the job still reports SUCCESS.
    if (!isRequirementNetworkTypeMet()) {
      return Result.SUCCESS;
    }
    storage.acquire();
    RunOnce store = getStore();
    if (!store.isExecuted()) {
      store.execute();
    }
    getScheduler().cancelJob();
    return Result.SUCCESS;
  }
  protected abstract NetworkJobScheduler getScheduler();
  protected abstract RunOnce getStore();
}
