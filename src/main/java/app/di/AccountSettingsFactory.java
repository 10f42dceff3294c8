/*
 * Exposes the presentation module's account settings view through dagger's Factory interface and
 * refuses a null result.
 */
package app.di;

import com.bravolio.mail.account.ProvidersView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * ProvidersView is supplied by PresentationModule.provideAccountSettings, which is called again on
 * every get.
 */
public final class AccountSettingsFactory implements Factory<ProvidersView> {
    private final PresentationModule module;

    /**
     * accountModule2 is the PresentationModule whose provideAccountSettings method get calls.
     */
    public AccountSettingsFactory(PresentationModule accountModule2) {
        this.module = accountModule2;
    }

    /**
     * Like the constructor, this only stores the module, so no ProvidersView is built until get
     * runs.
     */
    public static Factory<ProvidersView> create(PresentationModule accountModule2) {
        return new AccountSettingsFactory(accountModule2);
    }

    @Override
    public ProvidersView get() {
        ProvidersView provideAccountSettings = this.module.provideAccountSettings();
        // A null ProvidersView ends in NullPointerException with this message.
        Preconditions.checkNotNull(provideAccountSettings, "Cannot return null from a non-@Nullable @Provides method");
        return provideAccountSettings;
    }
}
