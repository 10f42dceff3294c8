package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls createHttpClientBuilder on every get(); a null result throws NullPointerException.
 */
public final class UserFactory implements Factory<j.u> {
    private final ApiModule module;

    public UserFactory(ApiModule module) {
        this.module = module;
    }

    public static Factory<j.u> create(ApiModule module) {
        return new UserFactory(module);
    }

    @Override
    public j.u get() {
        return Preconditions.checkNotNull(module.createHttpClientBuilder(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
