/*
 * Dagger members injector that fills a SaveMailTask's store from its provider.
 */
package app.contacts;

import com.bravolio.mail.mail.MailDataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveMailTaskMembersInjector implements MembersInjector<ContactNameResolver.SaveMailTask> {
    private final Provider<MailDataStore> mailStoreProvider;
    public SaveMailTaskMembersInjector(Provider<MailDataStore> mailStoreProvider) {

        this.mailStoreProvider = mailStoreProvider;
    }
    public static MembersInjector<ContactNameResolver.SaveMailTask> create(Provider<MailDataStore> mailStoreProvider) {
        return new SaveMailTaskMembersInjector(mailStoreProvider);
    }
    @Override
    public void injectMembers(ContactNameResolver.SaveMailTask instance) {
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
