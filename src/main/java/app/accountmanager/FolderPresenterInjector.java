/*
 * Fills the three package-visible dependency fields of a FolderPresenterImpl from providers,
 * querying each provider once per injectMembers call.
 */
package app.accountmanager;

import com.bravolio.mail.action.PendingActionManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FolderPresenterInjector implements MembersInjector<FolderPresenterImpl> {
  private final Provider<PendingActionManager> actionsProvider;

  private final Provider<UserManager> modelProvider;

  private final Provider<AccountsRefreshController> cacheProvider;

  public FolderPresenterInjector(Provider<PendingActionManager> actionsProvider,
      Provider<UserManager> modelProvider, Provider<AccountsRefreshController> cacheProvider) {
    this.actionsProvider = actionsProvider;
    this.modelProvider = modelProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Static factory that only wraps the constructor with the same three providers.
   */
  public static MembersInjector<FolderPresenterImpl> create(
      Provider<PendingActionManager> actionsProvider, Provider<UserManager> modelProvider,
      Provider<AccountsRefreshController> cacheProvider) {
    return new FolderPresenterInjector(actionsProvider, modelProvider, cacheProvider);
  }

  @Override
  public void injectMembers(FolderPresenterImpl instance) {
    // A null target fails at once with NullPointerException, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider result is assigned directly to the field; whether it is a shared or a new
    // instance is up to the provider.
    instance.actions = actionsProvider.get();
    instance.model = modelProvider.get();
    instance.cache = cacheProvider.get();
  }
}
