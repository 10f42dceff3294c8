/*
 * Android loader configuration: work subscribes on a fresh thread, results are observed on the
 * main looper, and state updates go to a StorageBackend built around a main-thread Handler.
 */
package app.loader;

import android.os.Handler;
import android.os.Looper;
import app.state.executor.StorageBackend;

public class AndroidLoaderConfig implements LoaderConfig {
    private final Handler mainHandler;

    public AndroidLoaderConfig() {
        mainHandler = createMainHandler();
    }

    private Handler createMainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    @Override
    public rx.Scheduler getSubscribeScheduler() {
        // Schedulers.newThread starts a separate thread for each subscription.
        return rx.schedulers.Schedulers.newThread();
    }

    @Override
    public rx.Scheduler getObserveScheduler() {
        return rx.android.schedulers.AndroidSchedulers.from(Looper.getMainLooper());
    }

    @Override
    public StorageBackend createDispatcher() {
        return new StorageBackend(mainHandler);
    }

}
