/*
 * Supplies an OkHttp Interceptor from MockProvidersModule.provideUserSession on every get(). A
 * null result becomes a NullPointerException, so this binding never yields null.
 */
package app.di;

import dagger.internal.Factory;

public final class UserSessionInterceptorFactory implements Factory<okhttp3.Interceptor> {
    private final MockProvidersModule module;

    public UserSessionInterceptorFactory(MockProvidersModule module) {
        super();
        this.module = module;
    }

    @Override
    public okhttp3.Interceptor get() {
        okhttp3.Interceptor provided = module.provideUserSession();
        if (provided == null) {
            throw new NullPointerException(("Cannot return null from a non-@Nullable @Provides method"));
        }
        return provided;
    }

    /**
     * The static create builds the same factory as the constructor and returns it typed as a plain
     * Factory.
     */
    public static Factory<okhttp3.Interceptor> create(MockProvidersModule module) {
        return new UserSessionInterceptorFactory(module);
    }
}
