/*
 * Fills five fields of OutboxModel from providers. create or the constructor keeps the providers;
 * injectMembers rejects a null target, then asks each provider once and writes the results
 * straight into the model's fields. The injector holds no other state, so one instance can serve
 * any number of models.
 */
package com.bravolio.mail.outbox;

import android.content.Context;

import app.state.StateDispatcher;
import app.queue.ConnectionAwareWorker;
import app.queue.SimpleQueueWorker;
import com.bravolio.mail.navigation.FolderNavigator;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector for OutboxModel. Each injectMembers call takes a value from every
 * provider, so whether values are shared depends on the providers, not on this class.
 */
public final class OutboxModelMembersInjector
    implements MembersInjector<OutboxModel> {
  /**
   * Provider names differ from the fields they fill: this one sets actions, and
   * errorReporterProvider sets mailbox, so match them by the assignments in injectMembers.
   */
  private final Provider<StateDispatcher<OutboxModel.Operation>> eventBusProvider;

  private final Provider<SimpleQueueWorker> taskRunnerProvider;

  private final Provider<ConnectionAwareWorker> errorReporterProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FolderNavigator> navigatorProvider;

  public OutboxModelMembersInjector(
      Provider<StateDispatcher<OutboxModel.Operation>> eventBusProvider,
      Provider<SimpleQueueWorker> taskRunnerProvider,
      Provider<ConnectionAwareWorker> errorReporterProvider,
      Provider<Context> contextProvider,
      Provider<FolderNavigator> navigatorProvider) {  
    this.eventBusProvider = eventBusProvider;
    this.taskRunnerProvider = taskRunnerProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<OutboxModel> create(
      Provider<StateDispatcher<OutboxModel.Operation>> eventBusProvider,
      Provider<SimpleQueueWorker> taskRunnerProvider,
      Provider<ConnectionAwareWorker> errorReporterProvider,
      Provider<Context> contextProvider,
      Provider<FolderNavigator> navigatorProvider) {  
      // Same as the constructor, but returns the injector through the MembersInjector interface.
      return new OutboxModelMembersInjector(
      eventBusProvider, taskRunnerProvider, errorReporterProvider, contextProvider, navigatorProvider);
  }

@Override
  public void injectMembers(OutboxModel instance) {
    // The check comes before any provider is asked, so a null target causes no provider calls and
    // sets nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this order, so a provider that throws leaves the later fields unset.
    instance.actions = eventBusProvider.get();
    instance.taskRunner = taskRunnerProvider.get();
    instance.mailbox = errorReporterProvider.get();
    instance.context = contextProvider.get();
    instance.navigator = navigatorProvider.get();
  }
}
