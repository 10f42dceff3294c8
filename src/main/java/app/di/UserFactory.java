/*
 * Supplies an okhttp3.Interceptor by calling NetworkModule.createHttpClientBuilder on each get();
 * nothing is cached.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserFactory implements Factory<okhttp3.Interceptor> {
    private final NetworkModule module;

    public UserFactory(NetworkModule module) {
        this.module = module;
    }

    public static Factory<okhttp3.Interceptor> create(NetworkModule module) {
        return new UserFactory(module);
    }

    @Override
    public okhttp3.Interceptor get() {
        // A null interceptor from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.createHttpClientBuilder(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
