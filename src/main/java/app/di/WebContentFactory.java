/*
 * Supplies the LinkHandler from AccountModule.getWebContentLoader, asking the module again on
 * every get and rejecting null.
 */
package app.di;

import com.bravolio.mail.webContent.LinkHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebContentFactory implements Factory<LinkHandler> {
    private final AccountModule module;

    public WebContentFactory(AccountModule accountModule) {
        this.module = accountModule;
    }

    /**
     * Like the constructor, this keeps the module without calling it.
     */
    public static Factory<LinkHandler> create(AccountModule accountModule) {
        return new WebContentFactory(accountModule);
    }

    @Override
    public LinkHandler get() {
        LinkHandler webContentLoader = this.module.getWebContentLoader();
        // If getWebContentLoader returns null, NullPointerException is thrown here.
        Preconditions.checkNotNull(webContentLoader, "Cannot return null from a non-@Nullable @Provides method");
        return webContentLoader;
    }
}
