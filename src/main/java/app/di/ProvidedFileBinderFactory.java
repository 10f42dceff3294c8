package app.di;

import app.analytics.AnalyticsTracker;

import e.c.b_2;

/**
 * Binds AnalyticsTracker from TestMockModule.mockFileBinder, so look up the binding by that method
 * name.
 */
public final class ProvidedFileBinderFactory implements b_2<AnalyticsTracker> {
    private final TestMockModule module;

    public ProvidedFileBinderFactory(TestMockModule module) {
        this.module = module;
    }

    @Override
    public AnalyticsTracker get() {
        // mockFileBinder runs on each get(), with no result kept here.
        AnalyticsTracker fileBinder = module.mockFileBinder();
        e.c.e_2.c(fileBinder, "Cannot return null from a non-@Nullable @Provides method");
        return fileBinder;
    }

    public static b_2<AnalyticsTracker> create(TestMockModule module) {
        return new ProvidedFileBinderFactory(module);
    }
}
