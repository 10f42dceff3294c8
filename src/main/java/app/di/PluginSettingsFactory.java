package app.di;

import com.bravolio.mail.settings.plugins.PluginChain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds PluginChain to AccountModule.getPluginSettings(). Nothing is cached, and a null result
 * from the module is rejected.
 */
public final class PluginSettingsFactory implements Factory<PluginChain> {
    private final AccountModule module;

    public PluginSettingsFactory(AccountModule module) {
        this.module = module;
    }

    public static Factory<PluginChain> create(AccountModule module) {
        return new PluginSettingsFactory(module);
    }

    @Override
    public PluginChain get() {
        PluginChain result = module.getPluginSettings();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
