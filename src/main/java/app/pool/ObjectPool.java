/*
 * Pools reusable objects. release files an item in inUse as idle. acquire returns the first idle
 * item that isValid accepts, destroying rejected ones, or creates a new one when none is left.
 * Handed-out items sit in available until released. Both public methods lock the pool, and
 * subclasses supply create, destroy and isValid.
 */
package app.pool;

import java.util.ArrayList;
import java.util.List;

public abstract class ObjectPool<T> {
    private final List<PoolEntry<T>> available = new ArrayList<>();
    private final List<PoolEntry<T>> inUse = new ArrayList<>();

    private PoolEntry<T> removeMatching(T item) {
        for (int i = 0; i < available.size(); i++) {
            PoolEntry entry = available.get(i);
            // Compares identityHashCode values rather than equals, so two equal but distinct
            // objects are kept apart.
            if (System.identityHashCode(item) == System.identityHashCode(entry.value)) {
                return available.remove(i);
            }
        }

        return null;
    }

    public synchronized void release(T item) {
        PoolEntry<T> entry = removeMatching(item);
        // An item the pool never handed out gets a fresh entry, so release also adopts outside
        // objects.
        if (entry == null) {
            entry = new PoolEntry<>();
            entry.value = item;
        }

        inUse.add(entry);
    }

    public synchronized T acquire() {
        long now = System.currentTimeMillis();
        if (inUse.size() > 0) {
            for (int i = 0; i < inUse.size(); i++) {
                PoolEntry<T> entry = inUse.get(i);

                if (now - entry.lastUsed > Long.MAX_VALUE) {
                    inUse.remove(entry);
                    destroy(entry.value);
                } else if (isValid(entry.value)) {
                    inUse.remove(entry);
                    entry.lastUsed = now;
                    available.add(entry);
                    return entry.value;
                } else {
                    inUse.remove(entry);
                    // Steps the index back because the removal shifted the next entry into slot i.
                    i--;
                    destroy(entry.value);
                }
            }
        }

        PoolEntry<T> entry = new PoolEntry<>();
        entry.value = create();
        entry.lastUsed = now;
        available.add(entry);
        return entry.value;
    }

    abstract protected T create();

    abstract public void destroy(T object);

    abstract public boolean isValid(T object);

    private static class PoolEntry<T> {
        public T value;
        public long lastUsed;
    }
}
