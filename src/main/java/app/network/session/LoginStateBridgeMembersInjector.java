/*
 * Dagger members injector for LoginStateBridge. Each injectMembers call takes one instance from
 * each provider and assigns it directly to the bridge's loginStateMachine, baseSession and
 * eventBus fields. Because of these direct assignments, the fields must remain non-private and in
 * this package.
 */
package app.network.session;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.accountmanager.UserManager;

import org.greenrobot.eventbus.EventBus;

public final class LoginStateBridgeMembersInjector implements MembersInjector<LoginStateBridge> {
  private final Provider<UserManager> loginStateMachineProvider;

  private final Provider<BaseMailSession> baseSessionProvider;

  private final Provider<EventBus> eventBusProvider;

  public LoginStateBridgeMembersInjector(
      Provider<UserManager> loginStateMachineProvider,
      Provider<BaseMailSession> baseSessionProvider,
      Provider<EventBus> eventBusProvider) {
    this.loginStateMachineProvider = loginStateMachineProvider;
    this.baseSessionProvider = baseSessionProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<LoginStateBridge> create(
      Provider<UserManager> loginStateMachineProvider,
      Provider<BaseMailSession> baseSessionProvider,
      Provider<EventBus> eventBusProvider) {
    return new LoginStateBridgeMembersInjector(
        loginStateMachineProvider, baseSessionProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(LoginStateBridge instance) {
    // A null target throws NullPointerException before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginStateMachine = loginStateMachineProvider.get();
    instance.baseSession = baseSessionProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
