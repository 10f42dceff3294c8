package app.di;

import app.plugins.MailPluginRegistry;

import e.c.Factory;
import e.c.Preconditions;

/**
 * Binds MailPluginRegistry to MockAppModule.getLogger(). Each get() goes to the module again, and
 * a null result is refused.
 */
public final class AppSettingsFactory implements Factory<MailPluginRegistry> {
    private final MockAppModule module;

    public AppSettingsFactory(MockAppModule module) {
        this.module = module;
    }

    public static Factory<MailPluginRegistry> create(MockAppModule module) {
        return new AppSettingsFactory(module);
    }

    @Override
    public MailPluginRegistry get() {
        MailPluginRegistry result = module.getLogger();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
