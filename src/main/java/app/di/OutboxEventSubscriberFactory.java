/*
 * Supplies OutboxEventSubscriber from AppModule.provideOutboxEventSubscriber(). The module is
 * stored once, and each get() calls it anew, throwing NullPointerException if it returns null.
 */
package app.di;

import com.bravolio.mail.outbox.OutboxEventSubscriber;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class OutboxEventSubscriberFactory implements Factory<OutboxEventSubscriber> {
  private final AppModule module;

  public OutboxEventSubscriberFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OutboxEventSubscriber get() {
    return Preconditions.checkNotNull(module.provideOutboxEventSubscriber(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OutboxEventSubscriber> create(AppModule module) {
    return new OutboxEventSubscriberFactory(module);
  }
}
