package com.bravolio.mail.host;

import android.app.Application;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

import app.crypto.CryptoUtils;
import app.crypto.KeyStoreHelper;
import hoststandin.keystore.AndroidKeyStoreProvider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The host's Android key store stand-in, used the way app.crypto.KeyStoreHelper uses the device's:
 * KeyStore "AndroidKeyStore" loaded with null, an RSA pair from KeyGenParameterSpec stored under
 * its alias, the public key read from the pair's self-signed certificate, RSA/ECB/PKCS1Padding
 * through CryptoUtils.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AndroidKeyStoreStandInTest {

    /**
     * The provider registered before the test ran; null if none was, and then restoreStore adds
     * nothing back.
     */
    private java.security.Provider deviceStore;

    /** Each test works on a fresh store; the sandbox's store (and what the app keeps in it) comes back after. */
    @org.junit.Before
    public void freshStore() {
        deviceStore = Security.getProvider(AndroidKeyStoreProvider.NAME);
        HostDevice.installKeyStore();
    }

    @org.junit.After
    public void restoreStore() {
        // The removal must come first: Security.addProvider does nothing while a provider of the
        // same name is still installed.
        Security.removeProvider(AndroidKeyStoreProvider.NAME);
        if (deviceStore != null) {
            Security.addProvider(deviceStore);
        }
    }

    private static KeyGenParameterSpec specFor(String alias) {
        // As KeyStoreHelper.buildKeySpec builds it.
        return new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .build();
    }

    @Test
    public void theHookInstallsTheKeyStoreBeforeTheApplicationStarts() throws Exception {
        assertTrue(deviceStore instanceof AndroidKeyStoreProvider);
        new KeyStoreHelper(RuntimeEnvironment.getApplication());
        KeyStore fresh = KeyStore.getInstance("AndroidKeyStore");
        fresh.load(null);
        // The assertion expects constructing KeyStoreHelper alone to leave the fresh store without
        // entries.
        assertEquals(0, fresh.size());
    }

    @Test
    public void generatesAnRsaPairUnderItsAliasAndEncryptsWithIt() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        assertFalse(keyStore.containsAlias("com.bravolio.mail"));

        KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
        generator.initialize(specFor("com.bravolio.mail"));
        // Generating the pair stores it under the spec's alias by itself, with no setEntry call,
        // as the containsAlias checks below show.
        KeyPair pair = generator.generateKeyPair();

        assertTrue(keyStore.containsAlias("com.bravolio.mail"));
        assertEquals(Collections.singletonList("com.bravolio.mail"), Collections.list(keyStore.aliases()));
        PrivateKey privateKey = (PrivateKey) keyStore.getKey("com.bravolio.mail", null);
        // getKey with a null password is expected to return the very private key the generator
        // produced.
        assertEquals(pair.getPrivate(), privateKey);
        X509Certificate certificate = (X509Certificate) keyStore.getCertificate("com.bravolio.mail");
        assertEquals(pair.getPublic(), certificate.getPublicKey());
        // Verifying the certificate with its own public key checks that it is self-signed; verify
        // throws if the signature does not match.
        certificate.verify(certificate.getPublicKey());
        assertEquals(new X500Principal("CN=fake"), certificate.getSubjectX500Principal()); // the spec's default subject
        assertEquals(2048, ((java.security.interfaces.RSAPublicKey) certificate.getPublicKey()).getModulus().bitLength());

        byte[] aesKey = new byte[32];
        new java.util.Random(7).nextBytes(aesKey);
        // Wraps a 32-byte key with the certificate's public key and unwraps it with the stored
        // private key, as KeyStoreHelper uses the pair.
        byte[] wrapped = CryptoUtils.rsaCipher(Cipher.ENCRYPT_MODE, certificate.getPublicKey()).doFinal(aesKey);
        assertArrayEquals(aesKey, CryptoUtils.rsaCipher(Cipher.DECRYPT_MODE, privateKey).doFinal(wrapped));

        keyStore.deleteEntry("com.bravolio.mail");
        assertFalse(keyStore.containsAlias("com.bravolio.mail"));
        // After deleteEntry the lookups return null instead of throwing.
        assertNull(keyStore.getKey("com.bravolio.mail", null));
        assertNull(keyStore.getCertificate("com.bravolio.mail"));
    }

    @Test
    public void entriesAreSharedByAllKeyStoreInstancesOfTheDevice() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
        generator.initialize(specFor("one"));
        generator.generateKeyPair();
        // A second instance loaded on its own sees the alias, so entries are held by the provider,
        // not by one KeyStore object.
        KeyStore other = KeyStore.getInstance("AndroidKeyStore");
        other.load(null);
        assertTrue(other.containsAlias("one"));
        assertTrue(other.isKeyEntry("one"));
    }

    @Test
    public void refusesWhatTheDeviceRefuses() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
        try {
            generator.initialize(2048);
            fail("a generator without a spec naming the alias must be refused");
        } catch (IllegalArgumentException expected) {
        }
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        try {
            // KeyStore throws KeyStoreException when used before load, as the java.security API
            // requires.
            keyStore.containsAlias("x");
            fail("a key store that was not loaded must be refused");
        } catch (java.security.KeyStoreException expected) {
        }
    }

    @Test
    public void withoutTheStandInTheAppsKeyStoreHelperFailsAsOnAHostWithoutAKeyStore() {
        AndroidKeyStoreProvider.uninstall();
        try {
            new KeyStoreHelper(RuntimeEnvironment.getApplication());
            fail("no AndroidKeyStore provider: KeyStoreHelper must fail");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void aesWithThePaddingCryptoUtilsNamesIsAvailableOnTheHost() throws Exception {
        byte[] key = new byte[32];
        byte[] iv = CryptoUtils.randomIv();
        byte[] secret = CryptoUtils.toBytes("s3cret");
        // Encrypting and decrypting with the same iv and key must round-trip, which shows the
        // host's JCE offers the AES transformation CryptoUtils names.
        byte[] encrypted = CryptoUtils.aesCipher(Cipher.ENCRYPT_MODE, iv, key).doFinal(secret);
        assertArrayEquals(secret, CryptoUtils.aesCipher(Cipher.DECRYPT_MODE, iv, key).doFinal(encrypted));
    }
}
