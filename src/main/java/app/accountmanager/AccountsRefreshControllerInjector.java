/*
 * Dagger members injector for AccountsRefreshController: it keeps eight providers and, on each
 * injectMembers call, assigns one value from each to the controller's package-private fields.
 * Provider names follow a different scheme from the field names, so injectMembers is where the
 * mapping is fixed.
 */
package app.accountmanager;

import app.connectivity.ConnectivityObserver;
import app.queue.ConnectionAwareWorker;
import com.bravolio.mail.account.AccountManager;
import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.application.ForegroundTracker;
import com.bravolio.mail.notification.UnreadBadgeUpdater;
import com.bravolio.mail.settings.SettingsPreferences;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AccountsRefreshControllerInjector implements MembersInjector<AccountsRefreshController> {
  private final Provider<ConnectionAwareWorker> taskRunnerProvider;

  private final Provider<PendingActionManager> folderProvider;

  private final Provider<UserManager> accountsManagerProvider;

  private final Provider<AccountManager> accountProvider;

  private final Provider<ForegroundTracker> lifecycleProvider;

  private final Provider<SettingsPreferences> settingsProvider;

  private final Provider<UnreadBadgeUpdater> notificationProvider;

  private final Provider<ConnectivityObserver> refreshStateProvider;

  /**
   * Providers are only stored here; nothing is fetched until injection.
   */
  public AccountsRefreshControllerInjector(
      Provider<ConnectionAwareWorker> taskRunnerProvider,
      Provider<PendingActionManager> folderProvider,
      Provider<UserManager> accountsManagerProvider, Provider<AccountManager> accountProvider,
      Provider<ForegroundTracker> lifecycleProvider,
      Provider<SettingsPreferences> settingsProvider,
      Provider<UnreadBadgeUpdater> notificationProvider,
      Provider<ConnectivityObserver> refreshStateProvider) {
    this.taskRunnerProvider = taskRunnerProvider;
    this.folderProvider = folderProvider;
    this.accountsManagerProvider = accountsManagerProvider;
    this.accountProvider = accountProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.settingsProvider = settingsProvider;
    this.notificationProvider = notificationProvider;
    this.refreshStateProvider = refreshStateProvider;
  }

  /**
   * Static factory that returns a new injector over the same providers, taken in constructor
   * order.
   */
  public static MembersInjector<AccountsRefreshController> create(
      Provider<ConnectionAwareWorker> taskRunnerProvider,
      Provider<PendingActionManager> folderProvider,
      Provider<UserManager> accountsManagerProvider, Provider<AccountManager> accountProvider,
      Provider<ForegroundTracker> lifecycleProvider,
      Provider<SettingsPreferences> settingsProvider,
      Provider<UnreadBadgeUpdater> notificationProvider,
      Provider<ConnectivityObserver> refreshStateProvider) {
    return new AccountsRefreshControllerInjector(taskRunnerProvider, folderProvider, accountsManagerProvider, accountProvider, lifecycleProvider, settingsProvider, notificationProvider, refreshStateProvider);
  }

  @Override
  public void injectMembers(AccountsRefreshController instance) {
    // Fails before any provider is called when the instance is null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The task runner provider fills actionQueue, the folder provider fills setupActions, and the
    // refresh state provider fills refreshTrigger; each get runs once per injection, so sharing
    // depends on the provider's scope.
    instance.actionQueue = taskRunnerProvider.get();
    instance.setupActions = folderProvider.get();
    instance.accountsManager = accountsManagerProvider.get();
    instance.accounts = accountProvider.get();
    instance.appLifecycle = lifecycleProvider.get();
    instance.settings = settingsProvider.get();
    instance.notifications = notificationProvider.get();
    instance.refreshTrigger = refreshStateProvider.get();
  }
}
