/*
 * Static helpers that CryptoManager combines into its message format: Base64 with default flags,
 * RSA/ECB/PKCS1 for wrapping keys, AES/CBC/PKCS7 with a random 16-byte IV, and splitting or
 * joining IV and ciphertext.
 */
package app.crypto;

import android.util.Base64;

import com.google.common.primitives.Bytes;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    public static byte[] base64Decode(byte[] source) {
        return Base64.decode(source, Base64.DEFAULT);
    }

    public static byte[] base64Encode(byte[] bytes) {
        // Base64.DEFAULT output contains line breaks; decoding with the same flag accepts them, so
        // the round trip still works.
        return Base64.encode(bytes, Base64.DEFAULT);
    }

    // the first 16 bytes of a message hold the IV
    public static byte[] stripIv(byte[] src) {
        // For a 48-byte message this returns the last 32 bytes; an input under 16 bytes gives a
        // negative length and throws.
        int newLen = src.length - 16;
        byte[] dst = new byte[newLen];
        System.arraycopy(src, 16, dst, 0, newLen);
        return dst;
    }

    public static byte[] extractIv(byte[] src) {
        // Copies bytes 0 to 15; a source shorter than 16 bytes throws IndexOutOfBoundsException.
        byte[] iv = new byte[16];
        System.arraycopy(src, 0, iv, 0, 16);
        return iv;
    }

    public static Cipher rsaCipher(int mode, Key key) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        return cipher;
    }

    public static byte[] toBytes(String source) {
        // Uses the platform default charset, as bytesToString does, so text round-trips only when
        // both run under the same charset.
        return source.getBytes();
    }

    public static byte[] randomIv() {
        // 16 bytes is the AES block size that CBC requires for its IV.
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        return iv;
    }

    public static String bytesToString(byte[] decrypted) {
        return new String(decrypted);
    }

    /**
     * The length of keyBytes picks the AES variant, so the 32-byte key from generateAesKey gives
     * AES-256; checked setup errors become IllegalStateException.
     */
    public static Cipher aesCipher(int mode, byte[] iv, byte[] keyBytes) {
        try {
            Key key = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
            IvParameterSpec ivp = new IvParameterSpec(iv);
            cipher.init(mode, key, ivp);
            return cipher;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException |
                InvalidAlgorithmParameterException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] concat(byte[] iv, byte[] data) {
        // The IV goes first, which is the order extractIv and stripIv expect.
        return Bytes.concat(iv, data);
    }
}
