/*
 * Supplies a DialogViewBinder by calling AccountModule.getBaseController each time get() runs. If
 * that call returns null, get() throws a NullPointerException instead of passing the null on.
 */
package app.di;

import com.bravolio.mail.base.DialogViewBinder;

import dagger.internal.Factory;

public final class BaseEntityFactory implements Factory<DialogViewBinder> {
    private final AccountModule module;

    public BaseEntityFactory(AccountModule module) {
        super();
        this.module = module;
    }

    @Override
    public DialogViewBinder get() {
        DialogViewBinder provided = module.getBaseController();
        // Nothing is cached, so any reuse of one binder is up to the module.
        if (provided == null) {
            throw new NullPointerException(("Cannot return null from a non-@Nullable @Provides method"));
        }
        return provided;
    }

    public static Factory<DialogViewBinder> create(AccountModule module) {
        return new BaseEntityFactory(module);
    }
}
