/*
 * Supplies BuildController to Dagger from TestMockModule.mockBuildController(). Each get() repeats
 * that call, keeps no copy, and throws NullPointerException when the module hands back null.
 */
package app.di;

import com.bravolio.mail.action.BuildController;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class MockBuildControllerFactory implements Factory<BuildController> {
  private final TestMockModule module;

  public MockBuildControllerFactory(TestMockModule module) {
    this.module = module;
  }

  @Override
  public BuildController get() {
    return Preconditions.checkNotNull(module.mockBuildController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BuildController> create(TestMockModule module) {
    return new MockBuildControllerFactory(module);
  }
}
