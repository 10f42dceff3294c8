/*
 * Supplies MailToParser to Dagger by calling AppModule.provideMailToParser on each get; reuse of
 * one parser, if any, is left to the module or an outer scope.
 */
package app.di;

import com.bravolio.mail.compose.MailToParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} implementation for {@link AppModule#provideMailToParser()}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ComposeFactory implements Factory<MailToParser> {
  private final AppModule module;

  public ComposeFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MailToParser get() {
    // Null results are rejected here with NullPointerException and the message below.
    return Preconditions.checkNotNull(
        module.provideMailToParser(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MailToParser> create(AppModule module) {
    return new ComposeFactory(module);
  }
}
