/*
 * Checks what OnboardingInteractorImpl does after discovery, using mocked discovery and manifest
 * presenters whose state holders are real StateDispatchers that the test drives with markSuccess
 * and fail. setUp resets the ServerEndpoint singleton and gives it mocked settings, so getBaseUrl
 * shows what the interactor set. It then binds one callback in both modes, the way
 * OnboardingPresenterImpl.startDiscovery binds them. After each state change, idle() runs the main
 * looper's pending tasks, and only then do the tests verify the callbacks.
 */
package com.bravolio.mail.onboarding;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.Mockito.doThrow;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.di.AppComponent;
import app.di.ServiceLocator;
import app.endpoint.ServerEndpoint;
import app.state.StateDispatcher;

import com.bravolio.mail.settings.SettingsPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * Issue 9: what onboarding does after discovery (OnboardingInteractorImpl, both modes bound to the
 * one callback as OnboardingPresenterImpl.startDiscovery binds them). A discovered server becomes
 * the base URL and its manifest is loaded; success is reported once, through the discovery
 * callback, with the manifest's username-only flag; no server or a failed manifest load falls back
 * to the retry step; a discovery that fails before it starts is an error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DiscoveryFallbackTest {
    private final StateDispatcher<DomainDiscoveryPresenter.DiscoveryStep> discoveryState = new StateDispatcher<>();
    private final StateDispatcher<ManifestPresenter.ManifestStep> manifestState = new StateDispatcher<>();
    private DomainDiscoveryPresenter discovery;
    private ManifestPresenter manifest;
    private OnboardingInteractorImpl interactor;
    private OnboardingInteractor.OnboardingCallback callback;

    @Before
    public void setUp() throws Exception {
        ServiceLocator.setInstance(mock(AppComponent.class));
        ReflectionHelpers.setStaticField(ServerEndpoint.class, "instance", null);
        // Replacing the settings of the new singleton keeps base URL writes away from the real
        // preferences.
        ReflectionHelpers.setField(ServerEndpoint.getInstance(), "settings", mock(SettingsPreferences.class));

        discovery = mock(DomainDiscoveryPresenter.class);
        when(discovery.getStateHolder()).thenReturn(discoveryState);
        manifest = mock(ManifestPresenter.class);
        when(manifest.getStateHolder()).thenReturn(manifestState);
        interactor = new OnboardingInteractorImpl();
        interactor.autodiscoverManager = discovery;
        interactor.serverManager = manifest;
        interactor.manifestService = mock(app.mail.api.MailService.class);
        interactor.serverConfig = mock(app.network.MailService.class);
        callback = mock(OnboardingInteractor.OnboardingCallback.class);
        interactor.bind(callback, OnboardingInteractorImpl.OnboardingMode.AUTODISCOVERY);
        // The same callback is bound in both modes; tests below check that it is still told only
        // once.
        interactor.bind(callback, OnboardingInteractorImpl.OnboardingMode.SERVER);
        // Runs whatever the two binds queued on the main looper, so the tests start with a settled
        // state.
        idle();
    }

    @After
    public void tearDown() throws Exception {
        ReflectionHelpers.setStaticField(ServerEndpoint.class, "instance", null);
        ServiceLocator.setInstance(null);
    }

    @Test
    public void discoveredServerIsUsedAndItsManifestReportedOnce() {
        when(discovery.getDiscoveredHost()).thenReturn("https://mail.example.org");
        when(manifest.isManifestLoaded()).thenReturn(true);

        discoveryState.markSuccess(DomainDiscoveryPresenter.DiscoveryStep.DISCOVERY);
        idle();
        // The discovered host is now the endpoint's base URL, and the manifest load starts from
        // it.
        assertEquals("https://mail.example.org", ServerEndpoint.getInstance().getBaseUrl());
        verify(manifest).load();

        manifestState.markSuccess(ManifestPresenter.ManifestStep.LOAD);
        idle();
        // Reported exactly once, even though the callback is bound in two modes.
        verify(callback, times(1)).onSuccess(true);
        verify(callback, never()).onRetryableError(any());
    }

    @Test
    public void noDiscoveredServerGoesToRetryWithoutLoading() {
        // An empty host counts as no server found.
        when(discovery.getDiscoveredHost()).thenReturn("");
        discoveryState.markSuccess(DomainDiscoveryPresenter.DiscoveryStep.DISCOVERY);
        idle();
        verify(callback).onRetryableError(any());
        verify(manifest, never()).load();
        verify(callback, never()).onSuccess(anyBoolean());
    }

    @Test
    public void failedManifestGoesToRetryForEachBoundMode() {
        OnboardingInteractor.OnboardingCallback serverPage = mock(OnboardingInteractor.OnboardingCallback.class);
        // A second callback bound only to SERVER, next to the callback bound to both modes.
        interactor.bind(serverPage, OnboardingInteractorImpl.OnboardingMode.SERVER);
        idle();
        IllegalStateException down = new IllegalStateException("manifest down");
        manifestState.fail(ManifestPresenter.ManifestStep.LOAD, down);
        idle();
        // Each bound callback receives the same exception object.
        verify(callback).onRetryableError(down);
        verify(serverPage).onRetryableError(down);
        verify(callback, never()).onSuccess(anyBoolean());
    }

    @Test
    public void failedManifestReachesACallbackBoundToBothModesOnce() {
        IllegalStateException down = new IllegalStateException("manifest down");
        manifestState.fail(ManifestPresenter.ManifestStep.LOAD, down);
        idle();
        // A callback bound to both modes hears about the manifest failure only once.
        verify(callback, times(1)).onRetryableError(down);
    }

    @Test
    public void discoveryFailingAtOnceIsAnError() {
        NullPointerException early = new NullPointerException("no secure flag");
        // discover throws before any state change, so the interactor has no state event to react
        // to.
        doThrow(early).when(discovery).discover("alice@example.org");
        interactor.discoverServer("alice@example.org");
        // This goes to onError, not to onRetryableError as the failures above do.
        verify(callback).onError(early);
    }

    private static void idle() {
        // Runs all tasks queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
