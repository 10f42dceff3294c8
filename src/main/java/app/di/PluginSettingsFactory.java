package app.di;

import com.bravolio.mail.settings.plugins.PluginChain;

import e.c.Factory;
import e.c.Preconditions;

/**
 * Binds PluginChain to MockAppModule.getPluginSettings(). Nothing is cached, and a null result
 * from the module is rejected.
 */
public final class PluginSettingsFactory implements Factory<PluginChain> {
    private final MockAppModule module;

    public PluginSettingsFactory(MockAppModule module) {
        this.module = module;
    }

    public static Factory<PluginChain> create(MockAppModule module) {
        return new PluginSettingsFactory(module);
    }

    @Override
    public PluginChain get() {
        PluginChain result = module.getPluginSettings();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
