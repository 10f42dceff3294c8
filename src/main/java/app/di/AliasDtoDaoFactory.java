/*
 * Supplies AliasDtoDao instances to a Dagger graph by passing each get() on to
 * TestMockModule.mockAliasDao and rejecting a null result.
 */
package app.di;

import com.bravolio.mail.dto.AliasDtoDao;

import dagger.internal.Factory;

public final class AliasDtoDaoFactory implements Factory<AliasDtoDao> {
    private final TestMockModule module;

    public AliasDtoDaoFactory(TestMockModule module) {
        this.module = module;
    }

    @Override
    public AliasDtoDao get() {
        AliasDtoDao aliasDao = module.mockAliasDao();
        // checkNotNull throws a NullPointerException with this message when mockAliasDao returns
        // null, so callers never receive null.
        dagger.internal.Preconditions.checkNotNull(aliasDao, "Cannot return null from a non-@Nullable @Provides method");
        return aliasDao;
    }

    public static Factory<AliasDtoDao> create(TestMockModule module) {
        return new AliasDtoDaoFactory(module);
    }
}
