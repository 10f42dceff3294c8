/*
 * Dagger members injector for EnvelopeListFragment. injectMembers rejects null, passes the
 * MailPluginRegistry provider to the base fragment's injectInjector, then takes eventBus from its
 * provider. injectEventBus sets only the event bus. The presenter field is not injected;
 * setSelectionListener sets it.
 */
package app.mail.envelope;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.bravolio.mail.base.InjectableFragmentMembersInjector;

import app.plugins.MailPluginRegistry;

import org.greenrobot.eventbus.EventBus;

public final class EnvelopeListFragment_MembersInjector implements MembersInjector<EnvelopeListFragment> {
  private final Provider<MailPluginRegistry> settingsProvider;
  private final Provider<EventBus> eventBusProvider;

  public EnvelopeListFragment_MembersInjector(Provider<MailPluginRegistry> settingsProvider, Provider<EventBus> eventBusProvider) {
    this.settingsProvider = settingsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<EnvelopeListFragment> create(Provider<MailPluginRegistry> settingsProvider, Provider<EventBus> eventBusProvider) {
    return new EnvelopeListFragment_MembersInjector(settingsProvider, eventBusProvider);
  }

  public static void injectEventBus(EnvelopeListFragment instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  @Override
  public void injectMembers(EnvelopeListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before this class's own field.
    InjectableFragmentMembersInjector.injectInjector(instance, settingsProvider);
    instance.eventBus = eventBusProvider.get();
  }
}
