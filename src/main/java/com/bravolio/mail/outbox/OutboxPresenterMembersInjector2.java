package com.bravolio.mail.outbox;

import android.os.Handler;

import app.contacts.ContactKeyCodec;
import app.date.DateFormatter;
import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.settings.SettingsPreferences;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector for OutboxPresenter2. The presenter's constructor depends on it, because
 * settings must be assigned before the listener is registered.
 */
public final class OutboxPresenterMembersInjector2
    implements MembersInjector<OutboxPresenter2> {
  private final Provider<SettingsPreferences> settingsProvider;

  private final Provider<OutboxView> modelProvider;

  private final Provider<DateFormatter> trackerProvider;

  private final Provider<PendingActionManager> actionRunnerProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<ContactKeyCodec> connectivityProvider;

  public OutboxPresenterMembersInjector2(
      Provider<SettingsPreferences> settingsProvider,
      Provider<OutboxView> modelProvider,
      Provider<DateFormatter> trackerProvider,
      Provider<PendingActionManager> actionRunnerProvider,
      Provider<Handler> handlerProvider,
      Provider<ContactKeyCodec> connectivityProvider) {  
    this.settingsProvider = settingsProvider;
    this.modelProvider = modelProvider;
    this.trackerProvider = trackerProvider;
    this.actionRunnerProvider = actionRunnerProvider;
    this.handlerProvider = handlerProvider;
    this.connectivityProvider = connectivityProvider;
  }

  public static MembersInjector<OutboxPresenter2> create(
      Provider<SettingsPreferences> settingsProvider,
      Provider<OutboxView> modelProvider,
      Provider<DateFormatter> trackerProvider,
      Provider<PendingActionManager> actionRunnerProvider,
      Provider<Handler> handlerProvider,
      Provider<ContactKeyCodec> connectivityProvider) {  
      return new OutboxPresenterMembersInjector2(
      settingsProvider, modelProvider, trackerProvider, actionRunnerProvider, handlerProvider, connectivityProvider);
  }

@Override
  public void injectMembers(OutboxPresenter2 instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried once per call, in field order, so a provider that throws leaves the
    // remaining fields null.
    instance.settings = settingsProvider.get();
    instance.model = modelProvider.get();
    instance.tracker = trackerProvider.get();
    instance.actionRunner = actionRunnerProvider.get();
    instance.handler = handlerProvider.get();
    instance.connectivity = connectivityProvider.get();
  }
}
