/*
 * Fills six fields of OutboxScreenPresenter from providers kept by create or the constructor.
 * injectMembers rejects a null presenter, then asks each provider once and writes the values into
 * the presenter's package fields. The presenter uses settings in its constructor, model in start,
 * deleteSelected and onDestroy, and tracker when binding each item.
 */
package com.bravolio.mail.outbox;

import android.os.Handler;

import app.contacts.ContactKeyCodec;
import app.date.DateFormatter;
import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.settings.SettingsPreferences;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector for OutboxScreenPresenter. The presenter's constructor depends on it, because
 * settings must be assigned before the listener is registered.
 */
public final class OutboxScreenPresenterMembersInjector
    implements MembersInjector<OutboxScreenPresenter> {
  /**
   * The value from this provider is the object the presenter adds its settings listener to and
   * removes it from in onDestroy, and the one it reads the swipe setting from for each bound item.
   */
  private final Provider<SettingsPreferences> settingsProvider;

  private final Provider<OutboxView> modelProvider;

  /**
   * Supplies the formatter the presenter uses to turn each mail's timestamp into relative text.
   */
  private final Provider<DateFormatter> trackerProvider;

  private final Provider<PendingActionManager> actionRunnerProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<ContactKeyCodec> connectivityProvider;

  public OutboxScreenPresenterMembersInjector(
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

  public static MembersInjector<OutboxScreenPresenter> create(
      Provider<SettingsPreferences> settingsProvider,
      Provider<OutboxView> modelProvider,
      Provider<DateFormatter> trackerProvider,
      Provider<PendingActionManager> actionRunnerProvider,
      Provider<Handler> handlerProvider,
      Provider<ContactKeyCodec> connectivityProvider) {  
      return new OutboxScreenPresenterMembersInjector(
      settingsProvider, modelProvider, trackerProvider, actionRunnerProvider, handlerProvider, connectivityProvider);
  }

@Override
  public void injectMembers(OutboxScreenPresenter instance) {
    // Checked before any provider is asked, so a null presenter triggers no provider calls.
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
