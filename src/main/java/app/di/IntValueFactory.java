/*
 * Supplies IntValue by handing the Context from its provider to AppModule.provideIntValue.
 */
package app.di;

import android.content.Context;

import app.config2.IntValue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IntValueFactory implements Factory<IntValue> {
    private final AppModule module;

    /**
     * Consulted on every get, so each IntValue request reads a Context at that time.
     */
    private final Provider<Context> provider;

    public IntValueFactory(AppModule module, Provider<Context> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static Factory<IntValue> create(AppModule module, Provider<Context> provider) {
        return new IntValueFactory(module, provider);
    }

    @Override
    public IntValue get() {
        // The Context is fetched first and passed to the module; a null IntValue throws
        // NullPointerException.
        return Preconditions.checkNotNull(module.provideIntValue(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
