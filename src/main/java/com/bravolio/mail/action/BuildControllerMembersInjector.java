/*
 * Dagger members injector that fills BuildController's package-private buildState and buildService
 * fields from their providers. create is the factory for it. injectMembers throws
 * NullPointerException when the target is null; otherwise it assigns the result of each provider's
 * get.
 */
package com.bravolio.mail.action;

import app.queue.DefaultQueueWorker;

import app.state.StateDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuildControllerMembersInjector implements MembersInjector<BuildController> {
  private final Provider<StateDispatcher<BuildController.BuildState>> buildStateProvider;

  private final Provider<DefaultQueueWorker> buildServiceProvider;

  public BuildControllerMembersInjector(
      Provider<StateDispatcher<BuildController.BuildState>> buildStateProvider,
      Provider<DefaultQueueWorker> buildServiceProvider) {
    this.buildStateProvider = buildStateProvider;
    this.buildServiceProvider = buildServiceProvider;
  }

  public static MembersInjector<BuildController> create(
      Provider<StateDispatcher<BuildController.BuildState>> buildStateProvider,
      Provider<DefaultQueueWorker> buildServiceProvider) {
    return new BuildControllerMembersInjector(buildStateProvider, buildServiceProvider);
  }

  @Override
  public void injectMembers(BuildController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether get returns a shared or a new dispatcher depends on the provider's binding scope,
    // not on this class.
    instance.buildState = buildStateProvider.get();
    instance.buildService = buildServiceProvider.get();
  }
}
