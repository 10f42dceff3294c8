/*
 * Dagger members injector for AccountsLoadTask: it keeps nine providers and, on each injectMembers
 * call, assigns one value from each to the matching package-private field. Several provider names
 * do not match their fields, so the assignments in injectMembers are the place to check which
 * dependency lands where.
 */
package app.accountmanager;

import app.mail.api.MailService;
import app.queue.SimpleQueueWorker;
import app.settings.FeatureFlags;
import d.j.a.n.accounts.AccountListener;
import com.bravolio.mail.account.AccountManager;
import com.bravolio.mail.account.FolderAliasRepository;
import com.bravolio.mail.folder.FolderEnvelopesFactory;
import com.bravolio.mail.settings.SettingsPreferences;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AccountsLoadTaskInjector implements MembersInjector<AccountsLoadTask> {
  private final Provider<MailService> accountApiProvider;

  private final Provider<AccountService> sessionProvider;

  private final Provider<AccountManager> accountServiceProvider;

  private final Provider<FolderAliasRepository> accountStoreProvider;

  private final Provider<FolderEnvelopesFactory> folderProvider;

  private final Provider<SimpleQueueWorker> taskRunnerProvider;

  private final Provider<SettingsPreferences> settingsProvider;

  private final Provider<AccountListener> storageProvider;

  private final Provider<FeatureFlags> featureProvider;

  /**
   * Stores the providers without calling them; values are fetched only at injection time.
   */
  public AccountsLoadTaskInjector(Provider<MailService> accountApiProvider,
      Provider<AccountService> sessionProvider,
      Provider<AccountManager> accountServiceProvider,
      Provider<FolderAliasRepository> accountStoreProvider,
      Provider<FolderEnvelopesFactory> folderProvider,
      Provider<SimpleQueueWorker> taskRunnerProvider,
      Provider<SettingsPreferences> settingsProvider,
      Provider<AccountListener> storageProvider,
      Provider<FeatureFlags> featureProvider) {
    this.accountApiProvider = accountApiProvider;
    this.sessionProvider = sessionProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.folderProvider = folderProvider;
    this.taskRunnerProvider = taskRunnerProvider;
    this.settingsProvider = settingsProvider;
    this.storageProvider = storageProvider;
    this.featureProvider = featureProvider;
  }

  /**
   * Static factory that returns a new injector over the same nine providers, taken in constructor
   * order.
   */
  public static MembersInjector<AccountsLoadTask> create(
      Provider<MailService> accountApiProvider,
      Provider<AccountService> sessionProvider,
      Provider<AccountManager> accountServiceProvider,
      Provider<FolderAliasRepository> accountStoreProvider,
      Provider<FolderEnvelopesFactory> folderProvider,
      Provider<SimpleQueueWorker> taskRunnerProvider,
      Provider<SettingsPreferences> settingsProvider,
      Provider<AccountListener> storageProvider,
      Provider<FeatureFlags> featureProvider) {
    return new AccountsLoadTaskInjector(accountApiProvider, sessionProvider, accountServiceProvider, accountStoreProvider, folderProvider, taskRunnerProvider, settingsProvider, storageProvider, featureProvider);
  }

  @Override
  public void injectMembers(AccountsLoadTask instance) {
    // A null instance fails with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get runs once per injection, so whether two task instances share a
    // dependency depends on that provider's scope.
    instance.accountApi = accountApiProvider.get();
    // The session provider fills preferenceProvider, the account service provider fills
    // accountConverter, the settings provider fills mailSettings, and the storage provider fills
    // localStorage.
    instance.preferenceProvider = sessionProvider.get();
    instance.accountConverter = accountServiceProvider.get();
    instance.accountStore = accountStoreProvider.get();
    instance.folderManager = folderProvider.get();
    instance.taskRunner = taskRunnerProvider.get();
    instance.mailSettings = settingsProvider.get();
    instance.localStorage = storageProvider.get();
    instance.featureChecker = featureProvider.get();
  }
}
