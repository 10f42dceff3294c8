/*
 * Supplies ComposePresenterHost through PresentationModule.provideComposeSession, one module call
 * per get.
 */
package app.di;

import com.bravolio.mail.compose.ComposePresenterHost;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class ComposePresenterHostFactory implements Factory<ComposePresenterHost> {
  private final PresentationModule module;

  public ComposePresenterHostFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public ComposePresenterHost get() {
    // The module's value is returned as is; null raises NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(module.provideComposeSession(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ComposePresenterHost> create(PresentationModule module) {
    return new ComposePresenterHostFactory(module);
  }
}
