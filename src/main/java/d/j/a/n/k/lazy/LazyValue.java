/*
 * Holds a value that get computes from a supplier on first use and then reuses, telling each
 * registered listener whenever a computation happens.
 */
package d.j.a.n.k.lazy;

import java.util.ArrayList;
import java.util.List;

/** A holder of value that is lazily evaluated once and cached for further calls */
public class LazyValue<Type> {
    List<ValueListener<Type>> listeners = new ArrayList<>();
    ValueSupplier<Type> supplier;
    /**
     * Null marks the value as not yet computed, so a supplier that returns null is run again, with
     * listeners notified again, on every get.
     */
    Type value;

    public interface ValueListener<Type> {
        void set(Type value);
    }

    public interface ValueSupplier<Type> {
        Type supply();
    }

    public LazyValue(ValueSupplier<Type> supplier) {
        this.supplier = supplier;
    }

    public static <Type> LazyValue<Type> create(ValueSupplier<Type> supplier) {
        return new LazyValue<>(supplier);
    }

    public Type get() {
        if (value == null) {
            //lazy computation
            value = compute();
        }
        return value;
    }

    /**
     * Notifies listeners but leaves the field unchanged, so calling this directly runs the
     * supplier again without caching.
     */
    public Type compute() {
        Type value = supplier.supply();
        for (ValueListener<Type> listener : listeners) {
            listener.set(value);
        }
        return value;
    }

    /**
     * A listener added after the value is stored is not told of it.
     */
    public void addListener(ValueListener<Type> listener) {
        listeners.add(listener);
    }
}
