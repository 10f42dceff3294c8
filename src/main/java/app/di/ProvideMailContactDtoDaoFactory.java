/*
 * Wraps a TestMockModule method in Dagger's Factory, so code that injects MailContactDtoDao
 * receives the module's value.
 */
package app.di;

import com.bravolio.mail.dto.MailContactDtoDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MailContactDtoDao from TestMockModule.mockContactDao. Each get() calls it again.
 */
public final class ProvideMailContactDtoDaoFactory implements Factory<MailContactDtoDao> {
  private final TestMockModule component;

  public ProvideMailContactDtoDaoFactory(TestMockModule component) {
    this.component = component;
  }

  @Override
  public MailContactDtoDao get() {
    // checkNotNull turns a null DAO into a NullPointerException with this message at injection
    // time, rather than letting null reach the consumer.
    return Preconditions.checkNotNull(component.mockContactDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MailContactDtoDao> create(TestMockModule component) {
    return new ProvideMailContactDtoDaoFactory(component);
  }
}
