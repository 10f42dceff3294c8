/*
 * Keeps the account provider list parsed from a bundled JSON asset and announces when loading
 * finishes. loadProviders queues a ProvidersJsonLoader, stores the parsed list and marks LOAD as
 * successful on the dispatcher. findProvider and getProviders read whatever list is stored at that
 * moment.
 */
package com.bravolio.mail.account;

import android.content.Context;

import app.util.IterableUtils;
import app.queue.DefaultQueueWorker;
import app.di.ServiceLocator;
import d.j.a.sync.ThrowingSubscriber;
import app.state.StateDispatcher;

public class AccountProviderRepository {
  Context context;
  DefaultQueueWorker queueWorker;
  AccountProviders providers;
  /**
   * Field initializers run before the constructor body, so a dispatcher injected in the
   * constructor replaces this default.
   */
  StateDispatcher<ProviderEvent> providerLoader = new StateDispatcher<>();
  public enum ProviderEvent {
    LOAD
  }

  public AccountProviderRepository (){
    ServiceLocator.getInstance().injectAccountTarget8(this);
  }

  public AccountProvider findProvider (String id){
    // Returns the first provider whose id equals the argument, or null when none matches.
    return IterableUtils.findFirstMatch(providers.getProviders(), provider -> provider.getId().equals(id)).orNull();
  }

  public AccountProviders getProviders (){
    return providers;
  }

  public StateDispatcher<ProviderEvent> getProviderLoader (){
    return providerLoader;
  }

  public void loadProviders () {
    ProvidersJsonLoader request = new ProvidersJsonLoader(context);
    queueWorker.load(request)
        .subscribe(new ThrowingSubscriber<AccountProviders>() {
          @Override
          public void onNext (AccountProviders providers2){
            // The list is stored before success is marked, so LOAD listeners see the new
            // providers.
            providers = providers2;
            providerLoader.markSuccess(ProviderEvent.LOAD);
          }
        });
  }
}
