package app.di;

import app.plugins.MailPluginRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds MailPluginRegistry to AccountModule.getLogger(). Each get() goes to the module again, and
 * a null result is refused.
 */
public final class AppSettingsFactory implements Factory<MailPluginRegistry> {
    private final AccountModule module;

    public AppSettingsFactory(AccountModule module) {
        this.module = module;
    }

    public static Factory<MailPluginRegistry> create(AccountModule module) {
        return new AppSettingsFactory(module);
    }

    @Override
    public MailPluginRegistry get() {
        MailPluginRegistry result = module.getLogger();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
