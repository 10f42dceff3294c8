package app.di;

import android.app.Activity;

import e.c.b_2;

/**
 * Binds a Class object rather than an Activity instance: the subclass returned by
 * getLoginActivityClass.
 */
public final class ProvidedActivityClassFactory implements b_2<Class<? extends Activity>> {
    private final MockAppModule module;

    public ProvidedActivityClassFactory(MockAppModule module) {
        this.module = module;
    }

    @Override
    public Class<? extends Activity> get() {
        // Each get() asks the module again, so the class handed out can change between calls if
        // the module's answer does.
        Class<? extends Activity> loginActivityClass = module.getLoginActivityClass();
        e.c.e_2.c(loginActivityClass, "Cannot return null from a non-@Nullable @Provides method");
        return loginActivityClass;
    }

    public static b_2<Class<? extends Activity>> create(MockAppModule module) {
        return new ProvidedActivityClassFactory(module);
    }
}
