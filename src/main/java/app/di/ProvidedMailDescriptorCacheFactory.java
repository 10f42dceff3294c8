package app.di;

import com.bravolio.mail.notification.MailDescriptorCache;

import e.c.b_2;

/**
 * Binds MailDescriptorCache from client.mail.core.di.AppModule.provideMailDescriptorCache, which
 * takes no inputs.
 */
public final class ProvidedMailDescriptorCacheFactory implements b_2<MailDescriptorCache> {
    private final client.mail.core.di.AppModule module;

    public ProvidedMailDescriptorCacheFactory(client.mail.core.di.AppModule module) {
        this.module = module;
    }

    @Override
    public MailDescriptorCache get() {
        // Each get() calls the module again; any single shared cache instance must come from the
        // module.
        MailDescriptorCache notificationC = module.provideMailDescriptorCache();
        e.c.e_2.c(notificationC, "Cannot return null from a non-@Nullable @Provides method");
        return notificationC;
    }

    public static b_2<MailDescriptorCache> create(
            client.mail.core.di.AppModule module) {
        return new ProvidedMailDescriptorCacheFactory(module);
    }
}
