package app.di;

import com.bravolio.mail.account.AutoconfigPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies AutoconfigPresenter from PresentationModule.provideAccountAdapter. Nothing is cached, so every
 * get() calls it again.
 */
public final class ProvideAccountFactory implements Factory<AutoconfigPresenter> {
  private final PresentationModule component;

  public ProvideAccountFactory(PresentationModule component) {
    this.component = component;
  }

  @Override
  public AutoconfigPresenter get() {
    // If PresentationModule returns null, this throws NullPointerException with the message below.
    return Preconditions.checkNotNull(component.provideAccountAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AutoconfigPresenter> create(PresentationModule component) {
    return new ProvideAccountFactory(component);
  }
}
