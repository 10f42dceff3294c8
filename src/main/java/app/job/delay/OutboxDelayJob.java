/*
 * DelayJobBase for the outbox: the injected OutboxEventSubscriber is the RunOnce store, the first
 * stage hands the backoff to OutboxPresenter.setPendingMail and later runs to onSendDelayed.
 * runJob injects these fields first because the base class reads them.
 */
package app.job.delay;

import app.di.ServiceLocator;
import app.job.backoff.ExponentialBackoff;
import app.util.once.RunOnce;

import com.bravolio.mail.outbox.OutboxEventSubscriber;
import com.bravolio.mail.outbox.OutboxPresenter;

public class OutboxDelayJob extends DelayJobBase {
  OutboxPresenter outboxHandler;
  OutboxEventSubscriber outboxStore;

  @Override
  protected Result runJob(Params params) {
    ServiceLocator.getInstance().injectNetworkTarget11(this);
    return super.runJob(params);
  }

  @Override protected RunOnce getStore() {
    return outboxStore;
  }

  @Override
  protected void scheduleAction(ExponentialBackoff backoff) {
    outboxHandler.setPendingMail(backoff);
  }

  @Override
  protected void executeAction(ExponentialBackoff backoff) {
    outboxHandler.onSendDelayed(backoff);
  }
}
