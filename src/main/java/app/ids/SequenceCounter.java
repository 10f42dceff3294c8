package app.ids;

public abstract class SequenceCounter {

    Long current = 1L;

    public SequenceCounter() {
        // dependencies must be injected before the initial value can be read
        this.register();
        this.reset();
    }

    protected abstract long initialValue();

    protected abstract void register();

    /**
     * Increments before returning, so after reset() to 5 the first call returns 6.
     */
    public synchronized long next() {
        current++;
        return current;
    }

    public synchronized void reset() {
        current = initialValue();
    }
}
