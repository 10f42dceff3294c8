/*
 * Supplies a ConversationLoader by delegating each get() to AppModule.provideConversationLoader,
 * with no caching in this class.
 */
package app.di;

import com.bravolio.mail.dto.loaders.ConversationLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DtoMapperFactory implements Factory<ConversationLoader> {
    private final AppModule module;

    public DtoMapperFactory(AppModule module) {
        this.module = module;
    }

    public static Factory<ConversationLoader> create(AppModule module) {
        return new DtoMapperFactory(module);
    }

    @Override
    public ConversationLoader get() {
        // A null loader from the module fails immediately with NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(module.provideConversationLoader(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
