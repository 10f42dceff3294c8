/*
 * Sets the mail service and login preference fields of a StoreCredentialsTask from two providers
 * every time injectMembers runs.
 */
package app.accountmanager;

import app.mail.api.MailService;
import com.bravolio.mail.login.LoginPrefs;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StoreCredentialsTaskInjector implements MembersInjector<StoreCredentialsTask> {
  private final Provider<MailService> syncProvider;

  private final Provider<LoginPrefs> sessionProvider;

  public StoreCredentialsTaskInjector(Provider<MailService> syncProvider,
      Provider<LoginPrefs> sessionProvider) {
    this.syncProvider = syncProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Static factory that only wraps the constructor.
   */
  public static MembersInjector<StoreCredentialsTask> create(Provider<MailService> syncProvider,
      Provider<LoginPrefs> sessionProvider) {
    return new StoreCredentialsTaskInjector(syncProvider, sessionProvider);
  }

  @Override
  public void injectMembers(StoreCredentialsTask instance) {
    // Rejects a null target with NullPointerException before touching either provider; after that
    // the task holds whatever the providers return.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sync = syncProvider.get();
    instance.session = sessionProvider.get();
  }
}
