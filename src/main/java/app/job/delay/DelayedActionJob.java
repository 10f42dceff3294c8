/*
 * DelayJobBase for actions: the injected FolderActionTask is its RunOnce store, the first stage
 * hands the backoff to PushActionController.setListener and later runs to onDelayed. runJob
 * injects these fields before the base class runs, since the base reads them.
 */
package app.job.delay;

import app.di.ServiceLocator;
import app.job.backoff.ExponentialBackoff;
import app.util.once.RunOnce;

import com.bravolio.mail.action.FolderActionTask;
import com.bravolio.mail.action.PushActionController;

public class DelayedActionJob extends DelayJobBase {
  PushActionController actionHandler;
  FolderActionTask dataStore;

  @Override
  protected Result runJob(Params params) {
    ServiceLocator.getInstance().injectNetworkTarget6(this);
    return super.runJob(params);
  }

  @Override
  protected RunOnce getStore() {
    return dataStore;
  }

  @Override
  protected void scheduleAction(ExponentialBackoff backoff) {
    actionHandler.setListener(backoff);
  }

  @Override
  protected void executeAction(ExponentialBackoff backoff) {
    actionHandler.onDelayed(backoff);
  }
}
