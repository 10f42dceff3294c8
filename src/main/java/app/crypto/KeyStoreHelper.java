/*
 * Opens the Android keystore and hands out the RSA key pair stored under a given alias, creating
 * it on first request. The pair is generated inside the keystore, with the newer parameter spec on
 * API 23 and later and the older generator spec below that. Both getters check for the alias
 * first, so whichever runs first creates the pair and the other reuses it.
 */
package app.crypto;

import android.annotation.TargetApi;
import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.security.auth.x500.X500Principal;

// Helper class for handling keyStore keys and certificates
public class KeyStoreHelper {
    private KeyStore keyStore;
    private Context context;

    public KeyStoreHelper(Context context) {
        this.context = context;

        // A keystore that cannot be obtained or loaded is rethrown as IllegalArgumentException, so
        // no helper exists without a loaded keystore.
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (KeyStoreException e) {
            throw new IllegalArgumentException(e);
        }

        try {
            // The Android keystore takes no input stream; load(null) only prepares it for use.
            keyStore.load(null);
        } catch (NoSuchAlgorithmException | CertificateException | IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static void generateKeyPair(Context context, String alias) throws GeneralSecurityException {
        GregorianCalendar startDate = new GregorianCalendar();
        Calendar endDate = new GregorianCalendar();
        // The 100-year validity is used only by the legacy spec for its self-signed certificate.
        endDate.add(Calendar.YEAR, 100);

        KeyPairGenerator kpGenerator = KeyPairGenerator
                .getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            kpGenerator.initialize(buildKeySpec(alias));
        } else {
            kpGenerator.initialize(buildLegacyKeySpec(context, alias,
                    startDate, endDate));
        }

        // The keystore keeps the new pair under the alias, so the returned KeyPair is not needed;
        // the getters read the keys back from the store.
        kpGenerator.generateKeyPair();
    }

    /**
     * Limits the key to encryption and decryption with PKCS#1 padding, matching the
     * RSA/ECB/PKCS1Padding cipher in CryptoUtils, with SHA-256 as the allowed digest.
     */
    @TargetApi(23)
    private static KeyGenParameterSpec buildKeySpec(String alias) {
        return new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT |
                KeyProperties.PURPOSE_DECRYPT)
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .build();
    }

    /**
     * The pre-23 spec needs certificate details: subject CN is the alias, serial number 1, valid
     * from now for 100 years.
     */
    private static KeyPairGeneratorSpec buildLegacyKeySpec(Context context, String alias,
                                                           Calendar startDate, Calendar endDate) {
        return new KeyPairGeneratorSpec.Builder(context)
                .setAlias(alias)
                .setSubject(new X500Principal("CN=" + alias))
                .setSerialNumber(BigInteger.ONE)
                .setStartDate(startDate.getTime())
                .setEndDate(endDate.getTime())
                .build();
    }

    PrivateKey getPrivateKey(String alias) throws GeneralSecurityException {
        if (!keyStore.containsAlias(alias)) {
            generateKeyPair(context, alias);
        }

        // Keystore keys here have no password, hence null.
        return (PrivateKey) keyStore.getKey(alias, null);
    }

    PublicKey getPublicKey(String alias) throws GeneralSecurityException {
        if (!keyStore.containsAlias(alias)) {
            generateKeyPair(context, alias);
        }

        // The public key is read from the certificate stored alongside the pair.
        return keyStore.getCertificate(alias).getPublicKey();
    }
}
