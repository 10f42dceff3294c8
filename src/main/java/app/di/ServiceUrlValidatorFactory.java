/*
 * Supplies ServiceUrlValidator to Dagger from PresentationModule.provideBuilderHelper(). Each
 * get() repeats the call, caches nothing, and throws NullPointerException when the module returns
 * null.
 */
package app.di;

import app.util.ServiceUrlValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceUrlValidatorFactory implements Factory<ServiceUrlValidator> {
    private final PresentationModule module;

    public ServiceUrlValidatorFactory(PresentationModule module) {
        this.module = module;
    }

    public static Factory<ServiceUrlValidator> create(PresentationModule module) {
        return new ServiceUrlValidatorFactory(module);
    }

    @Override
    public ServiceUrlValidator get() {
        return Preconditions.checkNotNull(module.provideBuilderHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
