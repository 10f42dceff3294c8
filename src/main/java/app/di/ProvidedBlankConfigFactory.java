package app.di;

import e.c.b_2;

/**
 * Binds j.n_2 from ConnectionModule.provideBlankConfig, calling it anew on every get().
 */
public final class ProvidedBlankConfigFactory implements b_2<j.n_2> {
    private final ConnectionModule module;

    public ProvidedBlankConfigFactory(ConnectionModule module) {
        this.module = module;
    }

    @Override
    public j.n_2 get() {
        // A null module stored at construction fails here with NullPointerException.
        j.n_2 blankConfig = module.provideBlankConfig();
        e.c.e_2.c(blankConfig, "Cannot return null from a non-@Nullable @Provides method");
        return blankConfig;
    }

    public static b_2<j.n_2> create(
            ConnectionModule module) {
        return new ProvidedBlankConfigFactory(module);
    }
}
