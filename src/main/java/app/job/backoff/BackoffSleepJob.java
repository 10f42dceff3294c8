/*
 * Load request that blocks its thread for the backoff's next delay, so successive runs wait longer
 * up to the cap, while resetBackoff returns to the shortest wait. The backoff is injected in the
 * constructor through the ServiceLocator.
 */
package app.job.backoff;

import javax.inject.Inject;

import app.di.ServiceLocator;
import app.util.ThreadSleeper;
import app.loader.LoadRequest;

public class BackoffSleepJob extends LoadRequest<Void> {

    @Inject
    ExponentialBackoff backoff;
    ThreadSleeper sleeper = new ThreadSleeper();

    public BackoffSleepJob() {
        ServiceLocator.getInstance().injectStartupTarget(this);
    }

    @Override
    public Void load() throws Exception {
        long timeMillis = backoff.nextDelay();
        timber.log.Timber.v("sleeping for " + timeMillis + " milliseconds");
        sleeper.sleep(timeMillis);
        return null;
    }

    public void resetBackoff() {
        backoff.reset();
    }
}
