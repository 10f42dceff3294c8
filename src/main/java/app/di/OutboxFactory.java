/*
 * Supplies OutboxSendStatusSource by calling PresentationModule.provideOutboxSender every time get
 * runs; the factory holds only the module and caches no result.
 */
package app.di;

import com.bravolio.mail.outbox.OutboxSendStatusSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} implementation for {@link PresentationModule#provideOutboxSender()}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class OutboxFactory implements Factory<OutboxSendStatusSource> {
  private final PresentationModule module;

  public OutboxFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public OutboxSendStatusSource get() {
    // A null source fails fast here with NullPointerException and the message below.
    return Preconditions.checkNotNull(
        module.provideOutboxSender(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OutboxSendStatusSource> create(PresentationModule module) {
    return new OutboxFactory(module);
  }
}
