/*
 * Encrypts and decrypts strings with an AES key that is itself kept in settings, encrypted under
 * an RSA key pair from the keystore helper. A single lazily created instance loads the key pair
 * when it is constructed. The first call that needs the AES key reads the wrapped key from
 * settings or, when none is stored, generates and stores one. Every AES operation unwraps the key
 * again with the RSA private key, and isAvailable runs a trial once and caches the outcome in
 * static fields.
 */
package app.crypto;

import app.di.ServiceLocator;
import com.bravolio.mail.settings.SettingsPreferences;
import dagger.Lazy;
import timber.log.Timber;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;

public class CryptoManager {

    private static CryptoManager instance;

    /**
     * Three states for isAvailable: null means no trial has run yet, TRUE or FALSE is its outcome,
     * and nothing here resets it.
     */
    private static Boolean availability;
    /**
     * Exception from the failed trial, logged again on each later isAvailable call.
     */
    private static Throwable availabilityError;

    SettingsPreferences settings;

    Lazy<KeyStoreHelper> keyStoreProvider;

    private PublicKey publicKey;

    private PrivateKey privateKey;

    /**
     * Base64 text of the RSA-encrypted AES key as it is stored in settings; null until
     * ensureKeyReady first runs.
     */
    private String wrappedKey;

    CryptoManager() {
        ServiceLocator.getInstance().injectAppTarget2(this);
        KeyStoreHelper keyStoreHelper;
        try {
            // Any keystore failure, including one during key pair generation, is rethrown as
            // IllegalArgumentException, so getInstance throws and no instance is cached.
            keyStoreHelper = keyStoreProvider.get();
            // Both keys use the same alias and so come from one pair; whichever getter runs first
            // creates the pair when it is missing.
            privateKey = keyStoreHelper.getPrivateKey("com.bravolio.mail");
            publicKey = keyStoreHelper.getPublicKey("com.bravolio.mail");
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static boolean isAvailable() {
        if (Objects.equals(availability, Boolean.TRUE)) {
            return true;
        }
        if (Objects.equals(availability, Boolean.FALSE)) {
            Timber.i(availabilityError, "encryption unavailable");
            return false;
        }
        // The trial unwraps the key, which may generate and store one, then performs a trial
        // encryption. Any exception, including one from building the singleton, marks encryption
        // as unavailable.
        try {
            CryptoManager mgr = CryptoManager.getInstance();
            mgr.unwrapKey();
            mgr.encrypt("");
            availability = Boolean.TRUE;
        } catch (Exception e) {
            availability = Boolean.FALSE;
            availabilityError = e;
            Timber.i(e, "encryption unavailable");
        }

        return availability;
    }

    private void ensureKeyReady() {
        // Lookup order: the key already in memory, then settings, then a freshly generated key.
        // Once wrappedKey is set it is not read from settings again.
        if (wrappedKey == null) {
            wrappedKey = settings.getSymmetricKey();
        }
        if (wrappedKey == null) {
            generateAesKey();
        }
    }

    /**
     * Reverses rsaEncryptToString: text to bytes, base64 decode, then RSA decryption with the
     * private key, which yields the raw AES key bytes.
     */
    private byte[] rsaDecrypt(String wrappedKey) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        Cipher rsa = CryptoUtils.rsaCipher(Cipher.DECRYPT_MODE,
                privateKey);
        return rsa.doFinal(CryptoUtils.base64Decode(
                CryptoUtils.toBytes(wrappedKey)));
    }

    private byte[] aesDecrypt(byte[] source, byte[] iv) throws IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException {
        return CryptoUtils.aesCipher(Cipher.DECRYPT_MODE, iv, currentAesKey()).doFinal(source);
    }

    private String rsaEncryptToString(byte[] source) {
        try {
            return CryptoUtils.bytesToString(CryptoUtils.base64Encode(CryptoUtils
                    .rsaCipher(Cipher.ENCRYPT_MODE, publicKey).doFinal(source)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each message gets a fresh random 16-byte IV placed in front of the ciphertext before base64
     * encoding; decrypt relies on that layout. Example: a 5-byte input pads to one 16-byte block,
     * so 32 bytes are encoded.
     */
    private String aesEncrypt(byte[] source) throws IllegalBlockSizeException, BadPaddingException, NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException {
        byte[] iv = CryptoUtils.randomIv();
        return CryptoUtils.bytesToString(CryptoUtils
                .base64Encode(CryptoUtils
                        .concat(iv, CryptoUtils.aesCipher(Cipher.ENCRYPT_MODE,
                                iv, currentAesKey()).doFinal(source))));
    }

    /**
     * Creates a 256-bit AES key, wraps it with the RSA public key and saves the wrapped text, so
     * later instances read it back from settings instead of making a new one.
     */
    private void generateAesKey() {
        KeyGenerator keyGenerator;
        try {
            SecureRandom random = new SecureRandom();
            keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256, random);

            wrappedKey = rsaEncryptToString(keyGenerator.generateKey().getEncoded());
            settings.setSymmetricKey(wrappedKey);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static CryptoManager getInstance() {
        if (instance == null) {
            // Created on first call; if the constructor throws, instance stays null and the next
            // call tries again.
            instance = new CryptoManager();
        }

        return instance;
    }

    private byte[] currentAesKey() throws IllegalBlockSizeException,
            InvalidKeyException, BadPaddingException,
            NoSuchAlgorithmException, NoSuchPaddingException {
        // The key is decrypted with RSA on every call; the raw AES key is never stored in a field.
        ensureKeyReady();
        return rsaDecrypt(this.wrappedKey);
    }

    /**
     * Decrypts a base64 encoded message
     */
    public String decrypt(String source) {
        // Expects the layout that encrypt produces: base64 of a 16-byte IV followed by ciphertext.
        // A decoded input shorter than 16 bytes fails with a runtime array exception instead of
        // IllegalStateException.
        try {
            byte[] sourceBytes = CryptoUtils
                    .base64Decode(CryptoUtils.toBytes(source));
            byte[] iv = CryptoUtils.extractIv(sourceBytes);
            byte[] data = CryptoUtils.stripIv(sourceBytes);
            return CryptoUtils.bytesToString(aesDecrypt(data, iv));
        } catch (IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException |
                NoSuchPaddingException | NoSuchAlgorithmException | InvalidKeyException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns base64 encoded message
     */
    public String encrypt(String dest) {
        // Checked crypto exceptions become IllegalStateException, so callers get either base64
        // text or an unchecked exception.
        try {
            return aesEncrypt(CryptoUtils.toBytes(dest));
        } catch (BadPaddingException | IllegalBlockSizeException | NoSuchPaddingException
                | NoSuchAlgorithmException | InvalidKeyException e) {
            throw new IllegalStateException(e);
        }
    }

    public String unwrapKey() throws IllegalBlockSizeException,
            InvalidKeyException, BadPaddingException,
            NoSuchAlgorithmException, NoSuchPaddingException {
        // isAvailable calls this to check that the stored key can be decrypted with the private
        // key; the result is the raw key bytes turned into a String.
        ensureKeyReady();
        byte[] decrypted = rsaDecrypt(wrappedKey);
        return CryptoUtils.bytesToString(decrypted);
    }

}
