/*
 * Supplies a Class<? extends Activity> taken from AccountModule.getLoginActivityClass; each get()
 * asks the module again and refuses a null class object.
 */
package app.di;

import android.app.Activity;

import dagger.internal.Factory;

public final class ProvidedActivityClassFactory implements Factory<Class<? extends Activity>> {
    private final AccountModule module;

    public ProvidedActivityClassFactory(AccountModule module) {
        this.module = module;
    }

    @Override
    public Class<? extends Activity> get() {
        Class<? extends Activity> loginActivityClass = module.getLoginActivityClass();
        // A null Class from the module raises NullPointerException here instead of being injected.
        dagger.internal.Preconditions.checkNotNull(loginActivityClass, "Cannot return null from a non-@Nullable @Provides method");
        return loginActivityClass;
    }

    public static Factory<Class<? extends Activity>> create(AccountModule module) {
        return new ProvidedActivityClassFactory(module);
    }
}
