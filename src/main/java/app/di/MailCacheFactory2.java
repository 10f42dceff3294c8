package app.di;

import e.c.Factory;
import e.c.Preconditions;

/**
 * Binds DiskCache to TestMockModule.mockCacheIndex(). Every get() calls the module again, and a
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
        com.bravolio.mail.cache.DiskCache result = module.mockCacheIndex();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
