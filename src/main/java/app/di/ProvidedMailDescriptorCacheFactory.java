/*
 * Supplies a MailDescriptorCache by calling AppModule.provideMailDescriptorCache on every get();
 * this class keeps only the module, so reuse of a cache depends on the module.
 */
package app.di;

import com.bravolio.mail.notification.MailDescriptorCache;

import dagger.internal.Factory;

/**
 * Binds MailDescriptorCache from AppModule.provideMailDescriptorCache, which
 * takes no inputs.
 */
public final class ProvidedMailDescriptorCacheFactory implements Factory<MailDescriptorCache> {
    private final AppModule module;

    public ProvidedMailDescriptorCacheFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public MailDescriptorCache get() {
        MailDescriptorCache notificationC = module.provideMailDescriptorCache();
        // If provideMailDescriptorCache returns null, a NullPointerException with this message is
        // thrown here.
        dagger.internal.Preconditions.checkNotNull(notificationC, "Cannot return null from a non-@Nullable @Provides method");
        return notificationC;
    }

    public static Factory<MailDescriptorCache> create(
            AppModule module) {
        return new ProvidedMailDescriptorCacheFactory(module);
    }
}
