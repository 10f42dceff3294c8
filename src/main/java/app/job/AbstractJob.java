package app.job;

import app.crypto.CryptoManager;
import app.di.ServiceLocator;

import com.evernote.android.job.Job;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AbstractJob extends Job {
  app.state.executor.StorageBackend taskRunner;

  @Override
  protected Result onRunJob(Params params) {
    // Without crypto the job fails at once, before anything is injected.
    if (!CryptoManager.isAvailable()) {
      return Result.FAILURE;
    }

    ServiceLocator.getInstance().injectNetworkTarget5(this);
    // If the runnable has not set a value when runAndWait returns, FAILURE is returned.
    final AtomicReference<Result> result = new AtomicReference<>(Result.FAILURE);
    // The job runs through the task runner; its result is kept for the return value.
    taskRunner.runAndWait(new Runnable() {
      @Override public void run() {
        Result jobResult = runJob(params);
        result.set(jobResult);
      }
    });
    return result.get();
  }

  protected abstract Result runJob(Params params);
}
