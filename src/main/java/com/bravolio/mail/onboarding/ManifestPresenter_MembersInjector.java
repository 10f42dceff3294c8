/*
 * Sets the state holder and worker of a ManifestPresenter from two providers. It writes
 * package-private fields directly, so it must stay in the presenter's package.
 */
package com.bravolio.mail.onboarding;

import app.queue.ConnectionAwareWorker;

import dagger.MembersInjector;

import app.state.StateDispatcher;

import javax.inject.Provider;

public final class ManifestPresenter_MembersInjector
        implements MembersInjector<ManifestPresenter> {
  private final Provider<StateDispatcher<ManifestPresenter.ManifestStep>> stateHolderProvider;

  private final Provider<ConnectionAwareWorker> serviceProvider;

  public ManifestPresenter_MembersInjector(
      Provider<StateDispatcher<ManifestPresenter.ManifestStep>> stateHolderProvider,
      Provider<ConnectionAwareWorker> serviceProvider) {
    this.stateHolderProvider = stateHolderProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ManifestPresenter> create(
      Provider<StateDispatcher<ManifestPresenter.ManifestStep>> stateHolderProvider,
      Provider<ConnectionAwareWorker> serviceProvider) {
    return new ManifestPresenter_MembersInjector(stateHolderProvider, serviceProvider);
  }

  @Override
  public void injectMembers(ManifestPresenter instance) {
    // Fails fast with a NullPointerException rather than leaving a presenter without a state
    // holder or worker.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.stateHolder = stateHolderProvider.get();
    // serviceProvider fills manifestService. The presenter's load queues ManifestLoadTask on this
    // worker.
    instance.manifestService = serviceProvider.get();
  }
}
