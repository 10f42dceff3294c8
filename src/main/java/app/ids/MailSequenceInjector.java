/*
 * Dagger members injector that sets MailSequence's mail data store from the provider and throws
 * NullPointerException for a null instance. The provider is queried on each injection, and the
 * store must be present before the counter's reset reads the latest attachment id.
 */
package app.ids;

import com.bravolio.mail.mail.MailDataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MailSequenceInjector implements MembersInjector<MailSequence> {
  private final Provider<MailDataStore> mailStoreProvider;

  public MailSequenceInjector(Provider<MailDataStore> mailStoreProvider) {
    this.mailStoreProvider = mailStoreProvider;
  }

  public static MembersInjector<MailSequence> create(Provider<MailDataStore> mailStoreProvider) {
    return new MailSequenceInjector(mailStoreProvider);
  }

  @Override
  public void injectMembers(MailSequence instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mailStore = mailStoreProvider.get();
  }
}
