package d.j.a.wakelock;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the scheduler field of a WakeLockLoader from its provider, calling get() once per
 * injection; create builds the same object as the constructor.
 */
public final class WakeLockLoaderInjector implements MembersInjector<WakeLockLoader> {
    private final Provider<TimeoutScheduler> schedulerProvider;

    public WakeLockLoaderInjector(Provider<TimeoutScheduler> schedulerProvider) {  
        this.schedulerProvider = schedulerProvider;
    }

    public static MembersInjector<WakeLockLoader> create(Provider<TimeoutScheduler> schedulerProvider) {  
        return new WakeLockLoaderInjector(schedulerProvider);
    }

    @Override
    public void injectMembers(WakeLockLoader instance) {  
        // Null is rejected before the provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.scheduler = schedulerProvider.get();
    }

}
