package com.bravolio.mail.host;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.bravolio.mail.push.PushMessagingService;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.UUID;

import hoststandin.keystore.AndroidKeyStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowStatFs;

import standin.mailbackend.MailBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's device part: what a phone has and the JVM under Robolectric lacks, put in place for
 * the tests and the start command (AppHost). Nothing here answers a check for the app: the app's
 * own CryptoManager.isAvailable() and the real GoogleApiAvailability still decide.
 * <ul>
 * <li>{@link #ensureKeyStore()}: the in-memory "AndroidKeyStore" provider (stubs,
 * hoststandin.keystore); {@link HostLifecyclePlugin} calls it for every Robolectric test before
 * the application is created, since OxMail.onCreate already probes the key store.</li>
 * <li>{@link #installPlayServices(Context)}: the Google Play services and Play Store packages, as
 * a device with Play services reports them (installed, enabled, the version play-services-base
 * 17.6.0 asks for, signed with Google's certificate).</li>
 * <li>{@link #deliverPushToken(String)}: the push token a device's Firebase hands the app (the JVM
 * host has no Firebase, so no token would ever arrive).</li>
 * <li>SQLCipher's native library: {@link ShadowSqlCipherDatabase}, registered for all tests in
 * robolectric.properties.</li>
 * <li>{@link #installStorage()}: the size of the device's storage as StatFs reports it (the JVM
 * host reports a volume of 0 bytes, where no file fits).</li>
 * </ul>
 */
public final class HostDevice {

    public static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";
    public static final String PLAY_STORE_PACKAGE = "com.android.vending";

    private HostDevice() {
    }

    /** Installs a fresh, empty Android key store stand-in. */
    public static AndroidKeyStoreProvider installKeyStore() {
        return AndroidKeyStoreProvider.install();
    }

    /**
     * Keeps the key store this Robolectric sandbox installed, else installs a fresh one. The store
     * thus lives as long as the sandbox's static state does (CryptoManager keeps its singleton and
     * its keys there), as on a device where the key store outlives the app's process.
     */
    public static void ensureKeyStore() {
        if (!(java.security.Security.getProvider(AndroidKeyStoreProvider.NAME) instanceof AndroidKeyStoreProvider)) {
            installKeyStore();
        }
    }

    /** The device trusts the backend stand-in's certificate (the JVM's trust store), as a phone trusts its server's. */
    public static void trustStandIn(MailBackend backend) {
        System.setProperty("javax.net.ssl.trustStore", backend.getTrustStore().getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
    }

    /** Drops the trust that trustStandIn set. */
    public static void forgetStandIn() {
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
    }

    /** Installs everything the host's device offers once the application exists. */
    public static void install(Context context) {
        ensureKeyStore();
        installPlayServices(context);
        installStorage();
        // Firebase gives each installation a token of its own once the app has started
        deliverPushToken("host-" + UUID.randomUUID());
    }

    /**
     * A new push token, as a device's Firebase hands it over: its NEW_TOKEN intent to the app's
     * messaging service, whose handleIntent passes the token to PushMessagingService.onNewToken.
     */
    public static void deliverPushToken(String token) {
        ServiceController<PushMessagingService> service = Robolectric.buildService(PushMessagingService.class).create();
        service.get().handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token));
        service.destroy();
    }

    /** One 16 GB volume (4 KB blocks), half of it free, for every path. */
    public static void installStorage() {
        ShadowStatFs.registerStats("/", 4194304, 2097152, 2097152);
    }

    /**
     * Makes Play services and the Play Store present at the version play-services-base 17.6.0
     * requires, signed with the certificate Google signs them with on devices.
     */
    public static void installPlayServices(Context context) {
        installPlayServices(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE,
                googleCertificate(), true);
    }

    /** The same with a chosen version, signature and enabled state (e.g. to show the check refuse). */
    public static void installPlayServices(Context context, int versionCode, byte[] certificate, boolean enabled) {
        for (String name : new String[]{PLAY_SERVICES_PACKAGE, PLAY_STORE_PACKAGE}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.versionCode = versionCode;
            info.versionName = Integer.toString(versionCode);
            info.signatures = new Signature[]{new Signature(certificate)};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.enabled = enabled;
            shadowOf(context.getPackageManager()).installPackage(info);
        }
    }

    /**
     * Google's release certificate for Play services (public: every device reports it as the
     * packages' signature), read from the list play-services-basement itself checks against
     * (com.google.android.gms.common.zzl.zza in 17.6.0; each entry returns its bytes from a
     * no-argument byte[] method).
     */
    public static byte[] googleCertificate() {
        try {
            Field list = Class.forName("com.google.android.gms.common.zzl").getDeclaredField("zza");
            list.setAccessible(true);
            Object first = Array.get(list.get(null), 0);
            for (Class<?> type = first.getClass(); type != null; type = type.getSuperclass()) {
                for (Method method : type.getDeclaredMethods()) {
                    if (method.getParameterCount() == 0 && method.getReturnType() == byte[].class
                            && !java.lang.reflect.Modifier.isAbstract(method.getModifiers())
                            && !java.lang.reflect.Modifier.isStatic(method.getModifiers())) {
                        method.setAccessible(true);
                        byte[] bytes = (byte[]) method.invoke(first);
                        if (bytes != null && bytes.length > 0 && bytes[0] == 0x30) {
                            return bytes;
                        }
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("play-services-basement's certificate list not found", e);
        }
        throw new IllegalStateException("play-services-basement's certificate list not found");
    }
}
