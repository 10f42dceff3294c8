/*
 * Provides the ComposeContract built by AccountModule.getComposeHelper, calling the module on
 * every get and rejecting null.
 */
package app.di;

import com.bravolio.mail.compose.ComposeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComposeOptionsFactory implements Factory<ComposeContract> {
    private final AccountModule module;

    public ComposeOptionsFactory(AccountModule accountModule) {
        this.module = accountModule;
    }

    /**
     * Only wraps the module; getComposeHelper is not called until get.
     */
    public static Factory<ComposeContract> create(AccountModule accountModule) {
        return new ComposeOptionsFactory(accountModule);
    }

    @Override
    public ComposeContract get() {
        ComposeContract composeHelper = this.module.getComposeHelper();
        // If the helper is null, this throws NullPointerException instead of returning null.
        Preconditions.checkNotNull(composeHelper, "Cannot return null from a non-@Nullable @Provides method");
        return composeHelper;
    }
}
