/*
 * Supplies a StateDispatcher over DomainDiscoveryPresenter.DiscoveryStep values by calling
 * TestMockModule.mockOnboardingLazyTwo on every get(). Whether that is a new or a shared
 * dispatcher is up to the module. A null result is turned into a NullPointerException.
 */
package app.di;

import com.bravolio.mail.onboarding.DomainDiscoveryPresenter;

import dagger.internal.Factory;

public final class OnboardingFlowFactory implements Factory<app.state.StateDispatcher<DomainDiscoveryPresenter.DiscoveryStep>> {
    private final TestMockModule module;

    public OnboardingFlowFactory(TestMockModule module) {
        super();
        this.module = module;
    }

    @Override
    public app.state.StateDispatcher<DomainDiscoveryPresenter.DiscoveryStep> get() {
        app.state.StateDispatcher<DomainDiscoveryPresenter.DiscoveryStep> provided = module.mockOnboardingLazyTwo();
        if (provided == null) {
            throw new NullPointerException(("Cannot return null from a non-@Nullable @Provides method"));
        }
        return provided;
    }

    /**
     * create takes only the module, because this binding needs no other providers.
     */
    public static Factory<app.state.StateDispatcher<DomainDiscoveryPresenter.DiscoveryStep>> create(TestMockModule module) {
        return new OnboardingFlowFactory(module);
    }
}
