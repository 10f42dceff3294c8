/*
 * Dagger members injector that sets MailLoader.mailSource by calling provider.get() on each
 * injection. create only wraps the constructor, and injectMembers throws NullPointerException for
 * a null loader.
 */
package com.bravolio.mail.dto.loaders;

import com.bravolio.mail.conversation.ConversationRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MailLoaderInjector implements MembersInjector<MailLoader> {
  private final Provider<ConversationRepository> provider;

  public MailLoaderInjector(Provider<ConversationRepository> provider) {

    this.provider = provider;
  }

  public static MembersInjector<MailLoader> create(Provider<ConversationRepository> provider) {
    return new MailLoaderInjector(provider);
  }

  @Override
  public void injectMembers(MailLoader instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    instance.mailSource = provider.get();
  }
}
