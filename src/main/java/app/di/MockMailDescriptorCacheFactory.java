/*
 * Supplies MailDescriptorCache from TestMockModule.mockNotificationCenter(). get() stores the
 * result in a local, checks it with the statically imported checkNotNull, then returns it.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.bravolio.mail.notification.MailDescriptorCache;

import dagger.internal.Factory;

public final class MockMailDescriptorCacheFactory implements Factory<MailDescriptorCache> {
  private final TestMockModule module;

  public MockMailDescriptorCacheFactory(TestMockModule module) {
    this.module = module;
  }

  public static Factory<MailDescriptorCache> create(TestMockModule module) {
    return new MockMailDescriptorCacheFactory(module);
  }

  @Override
  public MailDescriptorCache get() {
    MailDescriptorCache model = module.mockNotificationCenter();
    // Throws NullPointerException on null, so a null never reaches the injection site.
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
