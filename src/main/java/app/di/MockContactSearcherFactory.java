/*
 * Supplies ContactSearcher to Dagger from TestMockModule.mockComposeFactory(), checking the result
 * with an explicit if rather than through Preconditions.
 */
package app.di;

import com.bravolio.mail.compose.ContactSearcher;

import dagger.internal.Factory;

public final class MockContactSearcherFactory implements Factory<ContactSearcher> {
    private final TestMockModule module;

    public MockContactSearcherFactory(TestMockModule module) {
        super();
        this.module = module;
    }

    @Override
    public ContactSearcher get() {
        ContactSearcher provided = module.mockComposeFactory();
        // A null result stops here with NullPointerException, so consumers of ContactSearcher
        // never receive null from this factory.
        if (provided == null) {
            throw new NullPointerException(("Cannot return null from a non-@Nullable @Provides method"));
        }
        return provided;
    }

    public static Factory<ContactSearcher> create(TestMockModule module) {
        return new MockContactSearcherFactory(module);
    }
}
