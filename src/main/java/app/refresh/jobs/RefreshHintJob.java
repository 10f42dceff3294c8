/*
 * A job that fills its fields when it runs, then reports one push to the cooldown scheduler. It
 * does not book another run of itself.
 */
package app.refresh.jobs;

import com.evernote.android.job.Job;
import com.bravolio.mail.notification.PushCooldownScheduler;

import app.di.ServiceLocator;
import app.job.AbstractJob;

public class RefreshHintJob extends AbstractJob {
    PushCooldownScheduler notifier;

    @Override
    protected Job.Result runJob(Job.Params params) {
        ServiceLocator.getInstance().injectNetworkTarget(this);
        notifier.onPush();
        return null;

    }
}
