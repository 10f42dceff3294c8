/*
 * Hands out test doubles for a dependency graph. Almost every getter builds a fresh Mockito mock
 * of an interface or class, a few return fixed Boolean values or an Activity class,
 * getPluginSettings builds a real PluginChain, and getApiMock stubs a small JavaScript bridge
 * chain. The module holds no state, so each call yields a new object and no two calls share a
 * mock. ProvideBooleanFactory reads getStartupFlag and ProvideTrackerFactory reads getSyncTracker
 * through this module.
 */
package app.di;

import android.app.Activity;
import android.os.Handler;

import com.bravolio.mail.account.AccountAddPresenterImpl;
import com.bravolio.mail.account.AccountEditView;
import com.bravolio.mail.account.AccountFolderLoader;
import com.bravolio.mail.account.AccountListSource;
import com.bravolio.mail.account.AccountRepository;
import com.bravolio.mail.account.AccountView;
import com.bravolio.mail.account.AutoconfigPresenter;
import com.bravolio.mail.account.AutoconfigPresenterImpl;
import com.bravolio.mail.account.ErrorHandler;
import com.bravolio.mail.account.OAuthPresenter;
import com.bravolio.mail.account.ProvidersView;
import com.bravolio.mail.action.TargetFolderListBuilder;
import com.bravolio.mail.application.ForegroundTracker;
import com.bravolio.mail.application.StartupTaskList;
import com.bravolio.mail.base.DialogViewBinder;
import com.bravolio.mail.compose.ComposeContract;
import com.bravolio.mail.compose.ComposePresenter;
import com.bravolio.mail.compose.ComposePresenterHost;
import com.bravolio.mail.compose.EmailValidator;
import com.bravolio.mail.compose.StringTransformer;
import com.bravolio.mail.conversation.ConversationCommands;
import com.bravolio.mail.credentials.LockPolicy;
import com.bravolio.mail.folder.FolderContract;
import com.bravolio.mail.folder.FolderPresenter;
import com.bravolio.mail.folder.SingleFolderContract;
import com.bravolio.mail.folder.FolderManager;
import com.bravolio.mail.folder.edit.FolderEditModel;
import com.bravolio.mail.folder.edit.FolderUpdateModel;
import com.bravolio.mail.login.LoginActivity;
import com.bravolio.mail.login.LoginModel;
import com.bravolio.mail.login.setup.SetupFlow;
import com.bravolio.mail.logout.LogoutManager;
import com.bravolio.mail.logout.LogoutPresenter;
import com.bravolio.mail.mail.MailAccessor;
import com.bravolio.mail.mail.MailAccessorImpl;
import com.bravolio.mail.mail.MailController;
import com.bravolio.mail.mail.MailPresenter;
import com.bravolio.mail.mail.MailViewHolder;
import com.bravolio.mail.mail.OutboxMailLoader;
import com.bravolio.mail.navigation.NavigationContract;
import com.bravolio.mail.navigation.NavigationLoader;
import com.bravolio.mail.navigation.NavigationAccountLoader;
import com.bravolio.mail.notification.MailDescriptorQueue;
import com.bravolio.mail.notification.NotificationDisplayer;
import com.bravolio.mail.notification.NotificationHandler;
import com.bravolio.mail.notification.NotificationQueue;
import com.bravolio.mail.notification.UnreadBadgeUpdater;
import com.bravolio.mail.onboarding.OnboardingInteractor;
import com.bravolio.mail.onboarding.OnboardingInteractorImpl;
import com.bravolio.mail.outbox.OutboxMarker;
import com.bravolio.mail.outbox.OutboxScreen;
import com.bravolio.mail.outbox.OutboxSendStatusSource;
import com.bravolio.mail.outbox.OutboxView;
import com.bravolio.mail.settings.AccountsPresenter;
import com.bravolio.mail.settings.AccountsPresenterImpl;
import com.bravolio.mail.settings.ordering.PreferencesOrder;
import com.bravolio.mail.settings.plugins.PluginChain;
import com.bravolio.mail.simplesearch.SearchDataSource;
import com.bravolio.mail.simplesearch.SearchAccountSource;
import com.bravolio.mail.simplesearch.SearchPresenter;
import com.bravolio.mail.simplesearch.SearchModelPresenter;
import com.bravolio.mail.start.StartRouter;
import com.bravolio.mail.swipe.SwipeStore;
import com.bravolio.mail.swipe.SwipeStoreImpl;
import com.bravolio.mail.tutorial.TutorialPageList;
import com.bravolio.mail.webContent.LinkHandler;

import org.greenrobot.eventbus.EventBus;
import app.ads.AdFooterHolder;
import app.ads.AdItemPolicy;
import app.date.DateFormatter;
import app.autocomplete.DomainProvider;
import app.autocomplete.UsernameProvider;
import app.locale.LocaleMatcher;
import app.plugins.MailPluginRegistry;
import app.contacts.ContactKeyCodec;
import app.text.title.TitleCaser;
import app.util.ServiceUrlValidator;
import app.util.ToastFactory;
import app.compose.MailJsBridge;
import app.compose.MailWebHolder;

import java.util.Map;

import org.mockito.Mockito;

/** Supplies Mockito mocks and fixed values in place of the real dependencies. */
public class AccountModule {

  public FolderEditModel getFolderEditor() {
    return Mockito.mock(FolderEditModel.class);
  }

  /**
   * Declared as FolderContract but backed by a mock of the FolderPresenter class. Mockito builds
   * it without running a constructor, and unstubbed methods return null, zero, false or empty
   * collections.
   */
  public FolderContract getFolderManager() {
    return Mockito.mock(FolderPresenter.class);
  }

  public FolderManager getFolderCache() {
    return Mockito.mock(FolderManager.class);
  }

  public SingleFolderContract getFolderSync() {
    return Mockito.mock(SingleFolderContract.class);
  }

  public TargetFolderListBuilder getActionRunner() {
    return Mockito.mock(TargetFolderListBuilder.class);
  }

  public FolderUpdateModel getFolderUpdater() {
    return Mockito.mock(FolderUpdateModel.class);
  }

  public MailPluginRegistry getLogger() {
    return Mockito.mock(MailPluginRegistry.class);
  }

  /**
   * A Handler mock never runs posted Runnables or delivers messages. Under Mockito's defaults,
   * post and sendMessage return false, so code waiting on the handler sees nothing happen.
   */
  public Handler getHandler() {
    return Mockito.mock(Handler.class);
  }

  /**
   * Five getters are typed AdItemPolicy: this one plus getAnalyticsTracker, getCrashReporter,
   * getTimingTracker and getSyncTracker. Each builds its own mock, so stubbing or verifying one
   * does not affect the others.
   */
  public AdItemPolicy getEventTracker() {
    return Mockito.mock(AdItemPolicy.class);
  }

  /**
   * Returns the class itself, not an instance. getStartActivityClass returns the same
   * LoginActivity class, so code that compares the two sees them as equal.
   */
  public Class<? extends Activity> getLoginActivityClass() {
    return LoginActivity.class;
  }

  public LockPolicy getCredentialStore() {
    return Mockito.mock(LockPolicy.class);
  }

  public Class<? extends Activity> getStartActivityClass() {
    return LoginActivity.class;
  }

  public LoginModel getLoginHandler() {
    return Mockito.mock(LoginModel.class);
  }

  public LogoutPresenter getLogoutHandler() {
    return Mockito.mock(LogoutManager.class);
  }

  /**
   * Here and in getAccountSwitcher, getAccountReader, getSettingsStore, getActiveAccount and
   * getSwipeHandler, the mock is of a concrete subtype of the declared return type. A cast to that
   * subtype therefore succeeds.
   */
  public MailAccessor getMailSender() {
    return Mockito.mock(MailAccessorImpl.class);
  }

  public AdFooterHolder getEventLogger() {
    return Mockito.mock(AdFooterHolder.class);
  }

  public MailController getMailReader() {
    return Mockito.mock(MailPresenter.class);
  }

  /**
   * getMailUpdater also builds a MailViewHolder mock, and the two calls give separate objects.
   */
  public MailViewHolder getMailViewHolder() {
    return Mockito.mock(MailViewHolder.class);
  }

  public NavigationContract getNavigator() {
    return Mockito.mock(NavigationContract.class);
  }

  public NotificationQueue getNotifier() {
    return Mockito.mock(MailDescriptorQueue.class);
  }

  public NotificationHandler getNotificationChannel() {
    return Mockito.mock(NotificationDisplayer.class);
  }

  public AccountView getAccountSwitcher() {
    return Mockito.mock(OAuthPresenter.class);
  }

  public OnboardingInteractor getOnboarding() {
    return Mockito.mock(OnboardingInteractorImpl.class);
  }

  public AdItemPolicy getAnalyticsTracker() {
    return Mockito.mock(AdItemPolicy.class);
  }

  public ComposePresenterHost getComposer() {
    return Mockito.mock(ComposePresenterHost.class);
  }

  public OutboxView getOutboxManager() {
    return Mockito.mock(OutboxView.class);
  }

  public ErrorHandler getAccountManager() {
    return Mockito.mock(ErrorHandler.class);
  }

  public OutboxMailLoader getMailMover() {
    return Mockito.mock(OutboxMailLoader.class);
  }

  /**
   * A raw Map mock returned as a typed Map. With default answers, get returns null for any key,
   * containsKey returns false and size returns 0. isEmpty also returns false, so lookups never
   * find a DomainProvider unless a test stubs them.
   */
  public Map<String, DomainProvider> getHandlerMap() {
    return Mockito.mock(Map.class);
  }

  public OutboxSendStatusSource getOutboxQueue() {
    return Mockito.mock(OutboxSendStatusSource.class);
  }

  public AccountFolderLoader getAccountStore() {
    return Mockito.mock(AccountFolderLoader.class);
  }

  public OutboxMarker getOutboxSender() {
    return Mockito.mock(OutboxMarker.class);
  }

  public AccountListSource getAccountSettings() {
    return Mockito.mock(AccountListSource.class);
  }

  public OutboxScreen getOutboxScheduler() {
    return Mockito.mock(OutboxScreen.class);
  }

  public ProvidersView getAccountRepository() {
    return Mockito.mock(ProvidersView.class);
  }

  /**
   * On this EventBus mock, post and register do nothing, so no subscriber receives events unless a
   * test stubs the calls.
   */
  public EventBus getEventBus() {
    return Mockito.mock(EventBus.class);
  }

  public NavigationLoader getNavigationController() {
    return Mockito.mock(NavigationAccountLoader.class);
  }

  public PreferencesOrder getSettingsPreferences() {
    return Mockito.mock(PreferencesOrder.class);
  }

  public AccountEditView getAccountReader() {
    return Mockito.mock(AccountAddPresenterImpl.class);
  }

  /**
   * The only getter that builds a real object rather than a mock or constant. Each call makes a
   * new PluginChain.
   */
  public PluginChain getPluginSettings() {
    return new PluginChain();
  }

  public SearchAccountSource getSearchQuery() {
    return Mockito.mock(SearchDataSource.class);
  }

  public AccountsPresenter getSettingsStore() {
    return Mockito.mock(AccountsPresenterImpl.class);
  }

  public ForegroundTracker getApplicationState() {
    return Mockito.mock(ForegroundTracker.class);
  }

  public SetupFlow getSyncScheduler() {
    return Mockito.mock(SetupFlow.class);
  }

  public StartupTaskList getApplicationEvents() {
    return Mockito.mock(StartupTaskList.class);
  }

  public StartRouter getStartScreen() {
    return Mockito.mock(StartRouter.class);
  }

  public AutoconfigPresenter getActiveAccount() {
    return Mockito.mock(AutoconfigPresenterImpl.class);
  }

  public AdItemPolicy getCrashReporter() {
    return Mockito.mock(AdItemPolicy.class);
  }

  public TitleCaser getLaunchState() {
    return Mockito.mock(TitleCaser.class);
  }

  public SearchPresenter getSearchFilter() {
    return Mockito.mock(SearchModelPresenter.class);
  }

  public ContactKeyCodec getPrefetcher() {
    return Mockito.mock(ContactKeyCodec.class);
  }

  public LocaleMatcher getIntentRouter() {
    return Mockito.mock(LocaleMatcher.class);
  }

  public UnreadBadgeUpdater getNotificationSettings() {
    return Mockito.mock(UnreadBadgeUpdater.class);
  }

  public SwipeStore getSwipeHandler() {
    return Mockito.mock(SwipeStoreImpl.class);
  }

  public DialogViewBinder getBaseController() {
    return Mockito.mock(DialogViewBinder.class);
  }

  public ToastFactory getCacheStore() {
    return Mockito.mock(ToastFactory.class);
  }

  public ServiceUrlValidator getBaseStore() {
    return Mockito.mock(ServiceUrlValidator.class);
  }

  public TutorialPageList getTutorialController() {
    return Mockito.mock(TutorialPageList.class);
  }

  public EmailValidator getComposeState() {
    return Mockito.mock(EmailValidator.class);
  }

  public LinkHandler getWebContentLoader() {
    return Mockito.mock(LinkHandler.class);
  }

  public ComposeContract getComposeHelper() {
    return Mockito.mock(ComposePresenter.class);
  }

  /**
   * Uses the fully qualified app.accountmanager.FolderPresenter, a different type from the
   * com.bravolio.mail.folder.FolderPresenter mocked in getFolderManager.
   */
  public app.accountmanager.FolderPresenter getConversationBinder() {
    return Mockito.mock(app.accountmanager.FolderPresenter.class);
  }

  public MailViewHolder getMailUpdater() {
    return Mockito.mock(MailViewHolder.class);
  }

  public UsernameProvider getAuthTokenStore() {
    return Mockito.mock(UsernameProvider.class);
  }

  public AdItemPolicy getTimingTracker() {
    return Mockito.mock(AdItemPolicy.class);
  }

  public StringTransformer getComposeCache() {
    return Mockito.mock(StringTransformer.class);
  }

  public ConversationCommands getConversationStore() {
    return Mockito.mock(ConversationCommands.class);
  }

  /**
   * The Boolean getters return constants: getFirstRunFlag, getOfflineFlag, getSyncFlag and
   * getStartupFlag give false, and getEnabledFlag and getPremiumFlag give true. Autoboxing yields
   * the cached Boolean instances, so none of them is ever null.
   */
  public Boolean getFirstRunFlag() {
    return false;
  }

  /**
   * Builds a MailWebHolder whose getJsBridge returns a MailJsBridge mock. The bridge is stubbed
   * after it is attached, which works because stubbing changes that same mock object.
   */
  public MailWebHolder getApiMock() {
    MailWebHolder mock = Mockito.mock(MailWebHolder.class);
    MailJsBridge mockApi = Mockito.mock(MailJsBridge.class);
    Mockito.when(mock.getJsBridge()).thenReturn(mockApi);
    // Bridge methods not stubbed here fall back to Mockito defaults, for example null for String
    // results.
    Mockito.when(mockApi.getApiInit()).thenReturn("init");
    // generateCallId returns 0 on every call, so every caller receives the same id.
    Mockito.when(mockApi.generateCallId()).thenReturn(0);
    Mockito.when(mockApi.getApiSetBottomInset()).thenReturn("bottom");
    return mock;
  }

  public Boolean getOfflineFlag() {
    return false;
  }

  public DateFormatter getSyncFlagSource() {
    return Mockito.mock(DateFormatter.class);
  }

  public Boolean getSyncFlag() {
    return false;
  }

  public DomainProvider getSyncHelper() {
    return Mockito.mock(DomainProvider.class);
  }

  public Boolean getEnabledFlag() {
    return true;
  }

  public AccountRepository getAccountIdentity() {
    return Mockito.mock(AccountRepository.class);
  }

  /**
   * ProvideBooleanFactory reads this value, so it always supplies false.
   */
  public Boolean getStartupFlag() {
    return false;
  }

  /**
   * ProvideTrackerFactory calls this on every get(), so each injection receives a new AdItemPolicy
   * mock.
   */
  public AdItemPolicy getSyncTracker() {
    return Mockito.mock(AdItemPolicy.class);
  }

  public Boolean getPremiumFlag() {
    return true;
  }

  /**
   * Returns a mock of Picasso's Cache type; the EventBus mock comes from getEventBus instead.
   */
  public com.squareup.picasso.Cache provideEventBus() {
    return Mockito.mock(com.squareup.picasso.Cache.class);
  }
}
