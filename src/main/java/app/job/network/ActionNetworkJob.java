/*
 * NetworkJobBase for actions: supplies the FolderActionTask as the RunOnce store and
 * ActionNetworkJobTag as the scheduler to cancel, injects both before the base runs, and logs the
 * start and result of each run.
 */
package app.job.network;

import app.di.ServiceLocator;
import app.util.once.RunOnce;

import com.bravolio.mail.action.FolderActionTask;

public class ActionNetworkJob extends NetworkJobBase {
  FolderActionTask store;
  ActionNetworkJobTag networkJob;

  @Override
  protected Result runJob(Params params) {
    ServiceLocator.getInstance().injectNetworkTarget2(this);
    timber.log.Timber.v("started job ActionNetworkJob");
    Result jobResult = super.runJob(params);
    timber.log.Timber.v("finished job ActionNetworkJob with result " + jobResult);
    return jobResult;
  }

  @Override
  protected NetworkJobScheduler getScheduler() {
    return networkJob;
  }

  @Override
  protected RunOnce getStore() {
    return store;
  }
}
