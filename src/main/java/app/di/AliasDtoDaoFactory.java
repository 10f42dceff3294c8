package app.di;

import com.bravolio.mail.dto.AliasDtoDao;

import e.c.b_2;

/**
 * Binds AliasDtoDao from TestMockModule.mockAliasDao. Each get() asks the module again.
 */
public final class AliasDtoDaoFactory implements b_2<AliasDtoDao> {
    private final TestMockModule module;

    public AliasDtoDaoFactory(TestMockModule module) {
        this.module = module;
    }

    @Override
    public AliasDtoDao get() {
        // A null module set at construction surfaces here as NullPointerException, not in the
        // constructor.
        AliasDtoDao aliasDao = module.mockAliasDao();
        e.c.e_2.c(aliasDao, "Cannot return null from a non-@Nullable @Provides method");
        return aliasDao;
    }

    public static b_2<AliasDtoDao> create(TestMockModule module) {
        return new AliasDtoDaoFactory(module);
    }
}
