/*
 * Dagger members injector that assigns PermissionFragment's preferences and eventBus fields from
 * two providers, asking each provider for a value on every injectMembers call.
 */
package app.permission;

import android.content.SharedPreferences;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PermissionFragmentInjector implements MembersInjector<PermissionFragment> {
    private final Provider<SharedPreferences> preferencesProvider;

    private final Provider<EventBus> eventBusProvider;

    public PermissionFragmentInjector(
            Provider<SharedPreferences> preferencesProvider,
            Provider<EventBus> eventBusProvider) {
        this.preferencesProvider = preferencesProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<PermissionFragment> create(
            Provider<SharedPreferences> preferencesProvider,
            Provider<EventBus> eventBusProvider) {
        return new PermissionFragmentInjector(preferencesProvider, eventBusProvider);
    }

    @Override
    public void injectMembers(PermissionFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are assigned in order, so if the event bus provider throws, preferences is
        // already set while eventBus stays null.
        instance.preferences = preferencesProvider.get();
        instance.eventBus = eventBusProvider.get();
    }
}
