/*
 * Supplies RecipientSearcher from TestMockModule.mockComposeLoader each time get is called, with
 * no instance kept in this factory.
 */
package app.di;

import com.bravolio.mail.compose.RecipientSearcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} implementation for {@link TestMockModule#mockComposeLoader()}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ComposeSessionFactory implements Factory<RecipientSearcher> {
  private final TestMockModule module;

  public ComposeSessionFactory(TestMockModule module) {
    this.module = module;
  }

  @Override
  public RecipientSearcher get() {
    // checkNotNull turns a null from mockComposeLoader into a NullPointerException with the
    // message below, because the binding is not marked nullable.
    return Preconditions.checkNotNull(
        module.mockComposeLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecipientSearcher> create(TestMockModule module) {
    return new ComposeSessionFactory(module);
  }
}
