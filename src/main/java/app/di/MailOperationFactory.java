/*
 * Supplies OutboxMailLoader through PresentationModule.provideMailReader, invoked afresh for each
 * get with nothing stored in this factory.
 */
package app.di;

import com.bravolio.mail.mail.OutboxMailLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} implementation for {@link PresentationModule#provideMailReader()}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class MailOperationFactory implements Factory<OutboxMailLoader> {
  private final PresentationModule module;

  public MailOperationFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public OutboxMailLoader get() {
    // checkNotNull throws NullPointerException with this message if provideMailReader returns
    // null.
    return Preconditions.checkNotNull(
        module.provideMailReader(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OutboxMailLoader> create(PresentationModule module) {
    return new MailOperationFactory(module);
  }
}
