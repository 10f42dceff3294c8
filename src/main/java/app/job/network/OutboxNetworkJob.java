/*
 * NetworkJobBase for the outbox: supplies the OutboxEventSubscriber as the RunOnce store and
 * OutboxNetworkJobTag as the scheduler to cancel, injects both before the base runs, and logs each
 * run's start and result.
 */
package app.job.network;

import app.di.ServiceLocator;
import app.util.once.RunOnce;

import com.bravolio.mail.outbox.OutboxEventSubscriber;

public class OutboxNetworkJob extends NetworkJobBase {
  OutboxEventSubscriber store;
  OutboxNetworkJobTag scheduler;

  @Override
  protected Result runJob(Params params) {
    ServiceLocator.getInstance().injectNetworkTarget4(this);
    timber.log.Timber.v("started job OutboxNetworkJob");
    Result jobResult = super.runJob(params);
    timber.log.Timber.v("finished job OutboxNetworkJob with result " + jobResult);
    return jobResult;
  }

  @Override
  protected NetworkJobScheduler getScheduler() {
    return scheduler;
  }

  @Override
  protected RunOnce getStore() {
    return store;
  }
}
