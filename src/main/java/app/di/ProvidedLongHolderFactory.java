package app.di;

import e.c.b_2;

/**
 * Binds f.a.b.b_2<Long> from TestMockModule.mockLongHolder, calling it once per get().
 */
public final class ProvidedLongHolderFactory implements b_2<f.a.b.b_2<Long>> {
    private final TestMockModule module;

    public ProvidedLongHolderFactory(TestMockModule module) {
        this.module = module;
    }

    @Override
    public f.a.b.b_2<Long> get() {
        // The value is passed through the non-null check below before any caller receives it.
        f.a.b.b_2<Long> longHolder = module.mockLongHolder();
        e.c.e_2.c(longHolder, "Cannot return null from a non-@Nullable @Provides method");
        return longHolder;
    }

    public static b_2<f.a.b.b_2<Long>> create(
            TestMockModule module) {
        return new ProvidedLongHolderFactory(module);
    }
}
