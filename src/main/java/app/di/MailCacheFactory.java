package app.di;

import com.bravolio.mail.cache.LongKeyCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() goes back to provideLongKeyCache; any sharing of one cache instance is decided
 * there.
 */
public final class MailCacheFactory implements Factory<LongKeyCache> {
    private final AccountComponent module;

    public MailCacheFactory(AccountComponent module) {
        this.module = module;
    }

    public static Factory<LongKeyCache> create(AccountComponent module) {
        return new MailCacheFactory(module);
    }

    @Override
    public LongKeyCache get() {
        // Null throws NullPointerException.
        return Preconditions.checkNotNull(module.provideLongKeyCache(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
