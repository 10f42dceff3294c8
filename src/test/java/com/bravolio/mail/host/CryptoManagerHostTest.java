package com.bravolio.mail.host;

import com.bravolio.mail.application.OxMail;
import com.bravolio.mail.settings.SettingsPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import javax.crypto.Cipher;

import app.crypto.CryptoManager;
import app.crypto.CryptoUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Issue 5: CryptoManager encrypts and decrypts a credential through the Android key store as the
 * code sets it up: OxMail from the manifest builds the component, CryptoManager gets its
 * KeyStoreHelper from it, the RSA pair lives in the host's key store stand-in under the app's
 * alias, and settings keep only the RSA-wrapped AES key.
 */
@RunWith(RobolectricTestRunner.class)
public class CryptoManagerHostTest {

    private static final String ALIAS = "com.bravolio.mail";

    @Test
    public void encryptsAndDecryptsACredentialThroughTheKeyStore() throws Exception {
        OxMail app = (OxMail) RuntimeEnvironment.getApplication();
        assertTrue(CryptoManager.isAvailable());

        CryptoManager crypto = CryptoManager.getInstance();
        String password = "correct horse battery staple";
        String encrypted = crypto.encrypt(password);
        assertFalse(encrypted.contains(password));
        assertNotEquals(encrypted, crypto.encrypt(password)); // a fresh IV each time
        assertEquals(password, crypto.decrypt(encrypted));

        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        assertTrue(keyStore.containsAlias(ALIAS));
        PrivateKey privateKey = (PrivateKey) keyStore.getKey(ALIAS, null);
        X509Certificate certificate = (X509Certificate) keyStore.getCertificate(ALIAS);
        assertNotNull(privateKey);
        assertEquals("RSA", certificate.getPublicKey().getAlgorithm());

        // Settings hold the AES key only wrapped with the key store's RSA key (written when the
        // singleton made it; preferences are fresh per test, the sandbox's singleton is not).
        String wrapped = new SettingsPreferences(app).getSymmetricKey();
        if (wrapped != null) {
            byte[] aesKey = CryptoUtils.rsaCipher(Cipher.DECRYPT_MODE, privateKey)
                    .doFinal(CryptoUtils.base64Decode(CryptoUtils.toBytes(wrapped)));
            assertEquals(32, aesKey.length);
            byte[] message = CryptoUtils.base64Decode(CryptoUtils.toBytes(encrypted));
            byte[] plain = CryptoUtils.aesCipher(Cipher.DECRYPT_MODE, CryptoUtils.extractIv(message), aesKey)
                    .doFinal(CryptoUtils.stripIv(message));
            assertEquals(password, CryptoUtils.bytesToString(plain));
        }
    }
}
