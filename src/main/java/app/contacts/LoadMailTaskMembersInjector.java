/*
 * Dagger members injector that fills a LoadMailTask's store from its provider.
 */
package app.contacts;

import com.bravolio.mail.mail.MailDataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadMailTaskMembersInjector implements MembersInjector<ContactNameResolver.LoadMailTask> {
    private final Provider<MailDataStore> mailStoreProvider;
    public LoadMailTaskMembersInjector(Provider<MailDataStore> mailStoreProvider) {

        this.mailStoreProvider = mailStoreProvider;
    }
    public static MembersInjector<ContactNameResolver.LoadMailTask> create(Provider<MailDataStore> mailStoreProvider) {
        return new LoadMailTaskMembersInjector(mailStoreProvider);
    }
    @Override
    public void injectMembers(ContactNameResolver.LoadMailTask instance) {
        // A null target is rejected with NullPointerException before any field is touched.
        if (instance == null) {
            throw new NullPointerException(
                    "Cannot inject members into a null reference");
        }
        // The provider is asked on every injection, so what each task receives depends on how
        // MailDataStore is bound.
        instance.store = mailStoreProvider.get();
    }
}
