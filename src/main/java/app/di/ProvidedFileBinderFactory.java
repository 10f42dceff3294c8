package app.di;

import app.analytics.AnalyticsTracker;

import dagger.internal.Factory;

/**
 * Binds AnalyticsTracker from TestMockModule.mockAnalyticsTracker, so look up the binding by that method
 * name.
 */
public final class ProvidedFileBinderFactory implements Factory<AnalyticsTracker> {
    private final TestMockModule module;

    public ProvidedFileBinderFactory(TestMockModule module) {
        this.module = module;
    }

    @Override
    public AnalyticsTracker get() {
        // mockAnalyticsTracker runs on each get(), with no result kept here.
        AnalyticsTracker fileBinder = module.mockAnalyticsTracker();
        dagger.internal.Preconditions.checkNotNull(fileBinder, "Cannot return null from a non-@Nullable @Provides method");
        return fileBinder;
    }

    public static Factory<AnalyticsTracker> create(TestMockModule module) {
        return new ProvidedFileBinderFactory(module);
    }
}
