/*
 * Dagger members injector that fills the three @Inject fields of a FolderPresenter from providers.
 * create wraps the providers in a new injector, and each injectMembers call asks every provider
 * for a value, so whether the presenter gets a shared or a fresh instance depends on the
 * provider's scope. The fields are package-private, which lets this class in the same package
 * assign them directly.
 */
package app.folder.presenter;

import dagger.MembersInjector;

import app.accountmanager.UserManager;

import com.bravolio.mail.folder.FolderEnvelopesFactory;
import com.bravolio.mail.navigation.FolderNavigator;

import javax.inject.Provider;

public final class FolderPresenter_MembersInjector implements MembersInjector<FolderPresenter> {
  private final Provider<UserManager> mailServiceProvider;

  private final Provider<FolderNavigator> navigatorProvider;

  private final Provider<FolderEnvelopesFactory> folderFactoryProvider;

  public FolderPresenter_MembersInjector(Provider<UserManager> mailServiceProvider,
      Provider<FolderNavigator> navigatorProvider,
      Provider<FolderEnvelopesFactory> folderFactoryProvider) {
    this.mailServiceProvider = mailServiceProvider;
    this.navigatorProvider = navigatorProvider;
    this.folderFactoryProvider = folderFactoryProvider;
  }

  public static MembersInjector<FolderPresenter> create(
      Provider<UserManager> mailServiceProvider,
      Provider<FolderNavigator> navigatorProvider,
      Provider<FolderEnvelopesFactory> folderFactoryProvider) {
    return new FolderPresenter_MembersInjector(mailServiceProvider, navigatorProvider,
        folderFactoryProvider);
  }

  @Override
  public void injectMembers(FolderPresenter instance) {
    if (instance == null) {
      // A null target fails here before any provider is asked.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mailService = mailServiceProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.folderFactory = folderFactoryProvider.get();
  }
}
