package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds DiskCache to TestMockModule.mockDiskCache(). Every get() calls the module again, and a
 * null result is refused.
 */
public final class MockDiskCacheFactory implements Factory<com.bravolio.mail.cache.DiskCache> {
    private final TestMockModule module;

    public MockDiskCacheFactory(TestMockModule module) {
        this.module = module;
    }

    public static Factory<com.bravolio.mail.cache.DiskCache> create(TestMockModule module) {
        return new MockDiskCacheFactory(module);
    }

    @Override
    public com.bravolio.mail.cache.DiskCache get() {
        com.bravolio.mail.cache.DiskCache result = module.mockDiskCache();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
