/*
 * Yields LockPolicy by handing the current Context from contextProvider to
 * PresentationModule.provideCredentialStore.
 */
package app.di;

import android.content.Context;

import com.bravolio.mail.credentials.LockPolicy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CredentialsFactory implements Factory<LockPolicy> {
  private final PresentationModule component;

  private final Provider<Context> contextProvider;

  /**
   * Only the references are kept; the Context provider is not consulted until get.
   */
  public CredentialsFactory(PresentationModule component, Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  public static Factory<LockPolicy> create(PresentationModule component,
      Provider<Context> contextProvider) {
    return new CredentialsFactory(component, contextProvider);
  }

  @Override
  public LockPolicy get() {
    // Each get does a fresh Context lookup and a fresh module call; a null LockPolicy aborts with
    // NullPointerException.
    return Preconditions.checkNotNull(component.provideCredentialStore(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
