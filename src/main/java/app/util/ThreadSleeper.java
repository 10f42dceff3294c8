/*
 * Exposes Thread.sleep as an instance method, so callers can be handed a sleeper object instead of
 * calling the static method.
 */
package app.util;

/**
 * Wrapper around Thread.sleep()
 */
public class ThreadSleeper {
    public void sleep(long msTime) throws InterruptedException {
        Thread.sleep(msTime);
    }
}
