/*
 * Supplies ManifestPresenter to Dagger from TestMockModule.mockOnboarding(). Each get() calls that
 * method again and throws NullPointerException if it returns null.
 */
package app.di;

import com.bravolio.mail.onboarding.ManifestPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MockManifestPresenterFactory implements Factory<ManifestPresenter> {
  private final TestMockModule module;

  public MockManifestPresenterFactory(TestMockModule module) {
    this.module = module;
  }

  @Override
  public ManifestPresenter get() {
    return Preconditions.checkNotNull(module.mockOnboarding(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ManifestPresenter> create(TestMockModule module) {
    return new MockManifestPresenterFactory(module);
  }
}
