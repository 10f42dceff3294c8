/*
 * Builds a MailMailContactDtoDao by first pulling a MailDaoSession from p0 and passing it to
 * provideMailContactDao on the AppModule. The session is fetched anew on each get() and never
 * stored in this factory.
 */
package app.di;

import com.bravolio.mail.dto.MailDaoSession;
import com.bravolio.mail.dto.MailMailContactDtoDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactDaoFactory implements Factory<MailMailContactDtoDao> {
  private final AppModule module;

  private final Provider<MailDaoSession> p0;

  public ContactDaoFactory(AppModule module, Provider<MailDaoSession> p0) {
    this.module = module;
    this.p0 = p0;
  }

  @Override
  public MailMailContactDtoDao get() {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideMailContactDao(p0.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MailMailContactDtoDao> create(AppModule module,
      Provider<MailDaoSession> p0) {
    return new ContactDaoFactory(module, p0);
  }
}
