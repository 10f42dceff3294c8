/*
 * Holds one AppComponent in a static field, creating it lazily on the first getInstance unless
 * setInstance replaced it earlier.
 */
package app.di;

public class ServiceLocator {
    static AppComponent instance;

    public static AppComponent getInstance() {
        if (instance == null) {
            instance = DaggerAppComponent.create();
        }
        return instance;
    }

    public static void setInstance(AppComponent instance) {
        ServiceLocator.instance = instance;
    }
}
