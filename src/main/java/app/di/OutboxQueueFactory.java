/*
 * Exposes the presentation module's OutboxScreen through dagger's Factory interface. On each get
 * it first resolves a Context and then calls the module with it.
 */
package app.di;

import android.content.Context;

import com.bravolio.mail.outbox.OutboxScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * OutboxScreen is built by PresentationModule.provideOutboxStore from the Context the provider yields.
 */
public final class OutboxQueueFactory implements Factory<OutboxScreen> {
    private final PresentationModule module;
    /**
     * The Context comes from the provider at each get rather than being stored, so the screen is
     * always built from the provider's current Context.
     */
    private final Provider<Context> provider;

    public OutboxQueueFactory(PresentationModule accountModule2, Provider<Context> provider2) {
        this.module = accountModule2;
        this.provider = provider2;
    }

    public static Factory<OutboxScreen> create(PresentationModule accountModule2, Provider<Context> provider2) {
        return new OutboxQueueFactory(accountModule2, provider2);
    }

    @Override
    public OutboxScreen get() {
        // provider.get runs before provideOutboxStore, so a failing Context provider stops the
        // call before the module is used.
        OutboxScreen provideOutboxStore = this.module.provideOutboxStore(this.provider.get());
        // A null OutboxScreen throws NullPointerException instead of being returned.
        Preconditions.checkNotNull(provideOutboxStore, "Cannot return null from a non-@Nullable @Provides method");
        return provideOutboxStore;
    }
}
