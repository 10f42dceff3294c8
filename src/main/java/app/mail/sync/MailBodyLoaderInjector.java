/*
 * Dagger members injector that fills the four dependency fields of a MailBodyLoader from their
 * providers: the connectivity observer, the mail detail store, the task runner and the load
 * request pool. create only wraps the providers in a new injector. injectMembers rejects null and
 * then calls get on each provider once per injection, so whether instances are shared depends on
 * the providers' scopes.
 */
package app.mail.sync;

import app.connectivity.ConnectivityObserver;
import app.pool.ObjectPool;
import app.queue.SimpleQueueWorker;

import com.bravolio.mail.mail.MailDetailFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MailBodyLoaderInjector implements MembersInjector<MailBodyLoader> {
  private final Provider<ConnectivityObserver> mailManagerProvider;

  private final Provider<MailDetailFactory> mailStoreProvider;

  private final Provider<SimpleQueueWorker> taskRunnerProvider;

  private final Provider<ObjectPool<MailBodyLoader.LoadRequest>> requestPoolProvider;

  public MailBodyLoaderInjector(
      Provider<ConnectivityObserver> mailManagerProvider,
      Provider<MailDetailFactory> mailStoreProvider,
      Provider<SimpleQueueWorker> taskRunnerProvider,
      Provider<ObjectPool<MailBodyLoader.LoadRequest>> requestPoolProvider) {
    this.mailManagerProvider = mailManagerProvider;
    this.mailStoreProvider = mailStoreProvider;
    this.taskRunnerProvider = taskRunnerProvider;
    this.requestPoolProvider = requestPoolProvider;
  }

  public static MembersInjector<MailBodyLoader> create(
      Provider<ConnectivityObserver> mailManagerProvider,
      Provider<MailDetailFactory> mailStoreProvider,
      Provider<SimpleQueueWorker> taskRunnerProvider,
      Provider<ObjectPool<MailBodyLoader.LoadRequest>> requestPoolProvider) {
    return new MailBodyLoaderInjector(
         mailManagerProvider, mailStoreProvider, taskRunnerProvider, requestPoolProvider);
  }

  @Override
  public void injectMembers(MailBodyLoader instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // MailBodyLoader's constructor calls addListener on mailManager right after requesting
    // injection, so this field must already be set by then.
    instance.mailManager = mailManagerProvider.get();
    instance.mailStore = mailStoreProvider.get();
    instance.taskRunner = taskRunnerProvider.get();
    instance.requestPool = requestPoolProvider.get();
  }
}
