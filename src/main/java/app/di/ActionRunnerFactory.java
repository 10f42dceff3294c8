package app.di;

import com.bravolio.mail.action.TargetFolderListBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * get() calls getActionRunner each time; whether callers share an instance is up to that
 * method.
 */
public final class ActionRunnerFactory implements Factory<TargetFolderListBuilder> {
    private final AccountModule module;

    public ActionRunnerFactory(AccountModule module) {
        this.module = module;
    }

    public static Factory<TargetFolderListBuilder> create(AccountModule module) {
        return new ActionRunnerFactory(module);
    }

    @Override
    public TargetFolderListBuilder get() {
        // Null throws NullPointerException.
        return Preconditions.checkNotNull(module.getActionRunner(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
