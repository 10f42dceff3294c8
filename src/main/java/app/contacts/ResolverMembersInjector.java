/*
 * Dagger members injector that fills the five collaborator fields of a ContactNameResolver from
 * one provider each. The create factory and the constructor take the providers in the same order:
 * context, queue worker, key codec, URI builder and id lookup. injectMembers rejects a null
 * target, then asks each provider once and assigns the result to the matching field.
 */
package app.contacts;

import android.content.Context;

import app.queue.SimpleQueueWorker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResolverMembersInjector implements MembersInjector<ContactNameResolver> {
    private final Provider<Context> contextProvider;
    /**
     * Supplies the SimpleQueueWorker assigned to the resolver's cache field.
     */
    private final Provider<SimpleQueueWorker> storeProvider;
    private final Provider<ContactKeyCodec> codecProvider;
    private final Provider<ContactUriBuilder> uriBuilderProvider;
    private final Provider<ContactIdLookup> idLookupProvider;
    public ResolverMembersInjector(Provider<Context> contextProvider,
                                   Provider<SimpleQueueWorker> storeProvider,
                                   Provider<ContactKeyCodec> codecProvider,
                                   Provider<ContactUriBuilder> uriBuilderProvider,
                                   Provider<ContactIdLookup> idLookupProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.codecProvider = codecProvider;
        this.uriBuilderProvider = uriBuilderProvider;
        this.idLookupProvider = idLookupProvider;
    }
    public static MembersInjector<ContactNameResolver> create(Provider<Context> contextProvider,
                                                              Provider<SimpleQueueWorker> storeProvider,
                                                              Provider<ContactKeyCodec> codecProvider,
                                                              Provider<ContactUriBuilder> uriBuilderProvider,
                                                              Provider<ContactIdLookup> idLookupProvider) {
        return new ResolverMembersInjector(contextProvider,
                storeProvider,
                codecProvider,
                uriBuilderProvider,
                idLookupProvider);
    }
    @Override
    public void injectMembers(ContactNameResolver instance) {
        // A null target is rejected before any provider is asked.
        if (instance == null) {
            throw new NullPointerException(
                    "Cannot inject members into a null reference");
        }
        // The resolver's getDisplayName uses context, cache, keyCodec, contactUriBuilder and
        // contactIdLookup, so all five must be set before it is called.
        instance.context = contextProvider.get();
        instance.cache = storeProvider.get();
        instance.keyCodec = codecProvider.get();
        instance.contactUriBuilder = uriBuilderProvider.get();
        instance.contactIdLookup = idLookupProvider.get();
    }
}
