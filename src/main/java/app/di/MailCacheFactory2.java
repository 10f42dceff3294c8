package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds DiskCache to TestMockModule.mockDiskCache(). Every get() calls the module again, and a
 * null result is refused.
 */
public final class MailCacheFactory2 implements Factory<com.bravolio.mail.cache.DiskCache> {
    private final TestMockModule module;

    public MailCacheFactory2(TestMockModule module) {
        this.module = module;
    }

    public static Factory<com.bravolio.mail.cache.DiskCache> create(TestMockModule module) {
        return new MailCacheFactory2(module);
    }

    @Override
    public com.bravolio.mail.cache.DiskCache get() {
        com.bravolio.mail.cache.DiskCache result = module.mockDiskCache();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
