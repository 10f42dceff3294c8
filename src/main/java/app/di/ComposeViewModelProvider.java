/*
 * Dagger factory whose only work is forwarding get to the stored module and refusing a null
 * result; create is a static alias for the constructor.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.bravolio.mail.compose.StringTransformer;

/**
 * Supplies StringTransformer from AccountModule.getComposeCache, called anew on every get.
 */
public final class ComposeViewModelProvider implements Factory<StringTransformer> {
  private final AccountModule component;

  public ComposeViewModelProvider(AccountModule component) {
    this.component = component;
  }

  @Override
  public StringTransformer get() {
    // Null from getComposeCache throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        component.getComposeCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StringTransformer> create(AccountModule component) {
    return new ComposeViewModelProvider(component);
  }
}
