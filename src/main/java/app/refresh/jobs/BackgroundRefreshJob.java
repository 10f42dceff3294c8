/*
 * A job that, when it runs, fills its fields through the service locator, reports a push to the
 * cooldown scheduler, and then asks the scheduler to book the next run. The fields are null until
 * runJob has injected them.
 */
package app.refresh.jobs;

import com.evernote.android.job.Job;
import com.bravolio.mail.notification.PushCooldownScheduler;

import app.di.ServiceLocator;
import app.job.AbstractJob;

public class BackgroundRefreshJob extends AbstractJob {
    BackgroundRefreshScheduler scheduler;
    PushCooldownScheduler notifier;

    @Override
    protected Job.Result runJob(Job.Params params) {
        ServiceLocator.getInstance().injectNetworkTarget8(this);
        notifier.onPush();
        scheduler.schedule();
        return null;
    }
}
