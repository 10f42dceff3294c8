/*
 * Copies a ConnectivityObserver from the provider into a worker's package-private
 * connectionMonitor field. The worker's constructor uses that field right after its injection
 * call.
 */
package app.queue;

import app.connectivity.ConnectivityObserver;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ConnectionAwareWorkerMembersInjector implements MembersInjector<ConnectionAwareWorker> {
  private final Provider<ConnectivityObserver> provider;

  public ConnectionAwareWorkerMembersInjector(Provider<ConnectivityObserver> provider) {
    this.provider = provider;
  }

  public static MembersInjector<ConnectionAwareWorker> create(
      Provider<ConnectivityObserver> provider) {
    return new ConnectionAwareWorkerMembersInjector(provider);
  }

  @Override
  public void injectMembers(ConnectionAwareWorker instance) {
    // A null worker throws NullPointerException before the provider is asked for an observer.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.connectionMonitor = provider.get();
  }
}
