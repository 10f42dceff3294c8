/*
 * Forwards each message to Timber at one fixed priority, with log mapping to verbose, and the
 * private constructor keeps the class from being instantiated.
 */
package app.log;

import timber.log.Timber;

/**
 * Static logging facade over Timber.
 */
public final class TimberLogger {

    private TimberLogger() {
    }

    public static void log(String message) {
        Timber.v(message);
    }

    public static void debug(String message) {
        Timber.d(message);
    }

    public static void info(String message) {
        Timber.i(message);
    }

    public static void warn(String message) {
        Timber.w(message);
    }

    public static void error(String message) {
        Timber.e(message);
    }
}
