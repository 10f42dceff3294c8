/*
 * Fills the appState and toaster fields of an OutboxMessageView from two providers; create is a
 * static factory equivalent to the constructor.
 */
package com.bravolio.mail.outbox;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.bravolio.mail.application.ForegroundTracker;

import app.util.ToastFactory;

public final class OutboxMessageViewMembersInjector implements MembersInjector<OutboxMessageView> {
  private final Provider<ForegroundTracker> appStateProvider;

  private final Provider<ToastFactory> toasterProvider;

  public OutboxMessageViewMembersInjector(
      Provider<ForegroundTracker> appStateProvider, Provider<ToastFactory> toasterProvider) {
    this.appStateProvider = appStateProvider;
    this.toasterProvider = toasterProvider;
  }

  public static MembersInjector<OutboxMessageView> create(
      Provider<ForegroundTracker> appStateProvider, Provider<ToastFactory> toasterProvider) {
      return new OutboxMessageViewMembersInjector(appStateProvider, toasterProvider);
  }

  @Override
  public void injectMembers(OutboxMessageView instance) {
    // A null view is rejected before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // appState must be set before any toast helper runs, since both helpers check it first;
    // toaster is only used once that check passes.
    instance.appState = appStateProvider.get();
    instance.toaster = toasterProvider.get();
  }

}
