package d.j.a.sync;

import rx.Subscriber;

/** Subscriber that throws an exception on error */
public abstract class ThrowingSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Rethrows any error, checked or not, as an unchecked exception so it is not silently
        // dropped.
        throw new IllegalStateException(e);
    }
}
