/*
 * One-shot gate that opens once every listed object has been released: release removes objects
 * under the instance lock, and removing the last one counts the single-count latch down, which
 * frees all threads blocked in await.
 */
package app.loader;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public class ObjectLatch  {

    List pending;
    CountDownLatch latch;

    public ObjectLatch(Object... objects) {
        // Guava's Lists.newArrayList wraps the varargs in a mutable list, which release then
        // shrinks.
        this(Lists.newArrayList(objects));
    }

    CountDownLatch newLatch() {
        return new CountDownLatch(1);
    }

    public void await() {
        try {
            latch.await();
        } catch (InterruptedException e) {
            // The interrupt flag is restored before the unchecked exception so callers further up
            // can still see it.
            Thread.currentThread().interrupt();
            throw new IllegalStateException("interrupted while waiting", e);
        }
    }

    /**
     * List.remove drops one occurrence, so an object listed twice must be released twice. Example:
     * with (a, b), release(a) leaves [b], and release(b) empties the list and opens the latch; a
     * further release(a) throws.
     */
    public synchronized void release(Object object) {
        if (pending.remove(object) ==false) {
            throw new IllegalArgumentException("object is not waited for: " + object);
        }
        if (pending.isEmpty()) {
            latch.countDown();
        }

    }

    /**
     * A null or empty list is rejected because the latch could then never be counted down.
     */
    public ObjectLatch(List pending) {
        if (pending == null || pending.isEmpty()) {
            throw new IllegalArgumentException("no objects to wait for");
        }
        this.pending = pending;
        this.latch = newLatch();
    }

}
