package app.di;

import com.bravolio.mail.cache.LongKeyCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() goes back to mockLongKeyCache; any sharing of one cache instance is decided
 * there.
 */
public final class MailCacheFactory implements Factory<LongKeyCache> {
    private final TestMockModule module;

    public MailCacheFactory(TestMockModule module) {
        this.module = module;
    }

    public static Factory<LongKeyCache> create(TestMockModule module) {
        return new MailCacheFactory(module);
    }

    @Override
    public LongKeyCache get() {
        // Null throws NullPointerException.
        return Preconditions.checkNotNull(module.mockLongKeyCache(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
