package com.bravolio.mail.host;

import android.app.Application;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * The real GoogleApiAvailability (play-services-base 17.6.0) against the host's Play services
 * package: it answers SUCCESS only for the package the host installs, and still refuses a
 * missing, outdated, disabled or foreign-signed one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayServicesHostTest {

    private static int check() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(RuntimeEnvironment.getApplication());
    }

    @Test
    public void refusedWithoutTheHostPackages() {
        // 17.6.0 looks for the Play Store first and reports its absence as SERVICE_INVALID.
        assertEquals(ConnectionResult.SERVICE_INVALID, check());
    }

    @Test
    public void availableWithTheHostPackage() {
        HostDevice.installPlayServices(RuntimeEnvironment.getApplication());
        assertEquals(ConnectionResult.SUCCESS, check());
    }

    @Test
    public void theCheckStillRefusesAnOutdatedDisabledOrForeignPackage() {
        Application app = RuntimeEnvironment.getApplication();
        HostDevice.installPlayServices(app, 11000000, HostDevice.googleCertificate(), true);
        assertEquals(ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED, check());

        HostDevice.installPlayServices(app, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE,
                HostDevice.googleCertificate(), false);
        assertEquals(ConnectionResult.SERVICE_DISABLED, check());

        HostDevice.installPlayServices(app, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE,
                new byte[]{0x30, 0x03, 0x02, 0x01, 0x01}, true);
        assertEquals(ConnectionResult.SERVICE_INVALID, check());
    }
}
