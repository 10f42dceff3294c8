/*
 * Hands Dagger a DomainDiscoveryPresenter taken from
 * TestMockModule.mockDomainDiscoveryPresenter(). The module is stored once, and each get() calls
 * it again, with a null return turned into NullPointerException.
 */
package app.di;

import com.bravolio.mail.onboarding.DomainDiscoveryPresenter;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class MockDomainDiscoveryPresenterFactory implements Factory<DomainDiscoveryPresenter> {
  private final TestMockModule module;

  public MockDomainDiscoveryPresenterFactory(TestMockModule module) {
    this.module = module;
  }

  @Override
  public DomainDiscoveryPresenter get() {
    return Preconditions.checkNotNull(module.mockDomainDiscoveryPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DomainDiscoveryPresenter> create(TestMockModule module) {
    return new MockDomainDiscoveryPresenterFactory(module);
  }
}
