package app.di;

import com.bravolio.mail.account.ProviderEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The f.a.b.c.a_2 dependency is pulled from its provider inside get(), so it is resolved per call,
 * not when this factory is built.
 */
public final class AccountRepositoryFactory2 implements Factory<f.a.b.b_2<ProviderEvent>> {
    private final AppModule module;

    private final Provider<f.a.b.c.a_2> provider;

    public AccountRepositoryFactory2(AppModule module, Provider<f.a.b.c.a_2> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static Factory<f.a.b.b_2<ProviderEvent>> create(AppModule module,
                                                          Provider<f.a.b.c.a_2> provider) {
        return new AccountRepositoryFactory2(module, provider);
    }

    @Override
    public f.a.b.b_2<ProviderEvent> get() {
        // provideProviderEventDispatcher must not return null, or NullPointerException is thrown.
        return Preconditions.checkNotNull(module.provideProviderEventDispatcher(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
