/*
 * Dagger members injector that sets ConversationLoader.folderSource by calling provider.get() on
 * each injection. create only wraps the constructor, and injectMembers throws NullPointerException
 * for a null loader.
 */
package com.bravolio.mail.dto.loaders;

import com.bravolio.mail.folder.FolderMailStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ConversationLoaderInjector implements MembersInjector<ConversationLoader> {
  private final Provider<FolderMailStore> provider;

  public ConversationLoaderInjector(Provider<FolderMailStore> provider) {

    this.provider = provider;
  }

  public static MembersInjector<ConversationLoader> create(Provider<FolderMailStore> provider) {
    return new ConversationLoaderInjector(provider);
  }

  @Override
  public void injectMembers(ConversationLoader instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    instance.folderSource = provider.get();
  }
}
