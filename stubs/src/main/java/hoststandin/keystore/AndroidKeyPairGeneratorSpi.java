/*
 * Backs KeyPairGenerator "RSA" of the in-memory provider: initialize(spec) records the alias and
 * certificate fields and fills any gaps with defaults, then generateKeyPair() builds the pair and
 * its certificate and writes them into the provider's entries map, which every KeyStore instance
 * of that provider reads.
 */
package hoststandin.keystore;

import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.security.auth.x500.X500Principal;

/**
 * Host stand-in (not Android code): KeyPairGenerator.getInstance("RSA", "AndroidKeyStore").
 * Like the device's generator it must be initialised with a KeyGenParameterSpec (or, before API
 * 23, a KeyPairGeneratorSpec) naming the alias; generateKeyPair() creates a JVM RSA pair of the
 * spec's size (2048 when unset), a self-signed X.509 certificate (SHA256withRSA) for the spec's
 * subject, serial and validity, and stores both under the alias, replacing an older entry.
 */
public final class AndroidKeyPairGeneratorSpi extends KeyPairGeneratorSpi {

    private static final int DEFAULT_KEY_SIZE = 2048;
    // sha256WithRSAEncryption, 1.2.840.113549.1.1.11
    private static final byte[] SHA256_WITH_RSA_OID =
            {0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 0x01, 0x01, 0x0b};

    private final AndroidKeyStoreProvider provider;

    private String alias;
    private int keySize;
    private X500Principal subject;
    private BigInteger serial;
    private Date notBefore;
    private Date notAfter;
    private SecureRandom random;

    AndroidKeyPairGeneratorSpi(AndroidKeyStoreProvider provider) {
        this.provider = provider;
    }

    @Override
    public void initialize(int keysize, SecureRandom random) {
        throw new IllegalArgumentException(
                "the Android key store's generator needs a KeyGenParameterSpec naming the alias");
    }

    @Override
    public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
        if (params instanceof KeyGenParameterSpec) {
            KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
            // Of the spec, only the alias, size, subject, serial and validity are read; its
            // purposes, paddings, digests and user authentication settings are ignored. The stored
            // key therefore works for any operation, whereas a device's key store rejects a use
            // that the spec did not allow.
            alias = spec.getKeystoreAlias();
            keySize = spec.getKeySize();
            subject = spec.getCertificateSubject();
            serial = spec.getCertificateSerialNumber();
            notBefore = spec.getCertificateNotBefore();
            notAfter = spec.getCertificateNotAfter();
        } else if (params instanceof KeyPairGeneratorSpec) {
            KeyPairGeneratorSpec spec = (KeyPairGeneratorSpec) params;
            alias = spec.getKeystoreAlias();
            keySize = spec.getKeySize();
            subject = spec.getSubjectDN();
            serial = spec.getSerialNumber();
            notBefore = spec.getStartDate();
            notAfter = spec.getEndDate();
        } else {
            throw new InvalidAlgorithmParameterException("unsupported spec for the Android key store: " + params);
        }
        if (alias == null || alias.isEmpty()) {
            throw new InvalidAlgorithmParameterException("the spec names no key store alias");
        }
        if (keySize <= 0) {
            keySize = DEFAULT_KEY_SIZE;
        }
        if (subject == null) {
            subject = new X500Principal("CN=" + alias);
        }
        if (serial == null) {
            serial = BigInteger.ONE;
        }
        if (notBefore == null) {
            notBefore = new Date();
        }
        if (notAfter == null) {
            Calendar end = Calendar.getInstance();
            end.setTime(notBefore);
            end.add(Calendar.YEAR, 100);
            notAfter = end.getTime();
        }
        this.random = random;
    }

    @Override
    public KeyPair generateKeyPair() {
        if (alias == null) {
            throw new IllegalStateException("the generator was not initialised with a spec");
        }
        try {
            KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
            if (random != null) {
                rsa.initialize(keySize, random);
            } else {
                rsa.initialize(keySize);
            }
            // The private key is an ordinary software RSA key, and the same object is both
            // returned and stored. Its getEncoded() gives the PKCS#8 key bytes, whereas a device's
            // key store private key keeps its material inside the store and gives null there.
            KeyPair pair = rsa.generateKeyPair();
            X509Certificate certificate = selfSign(pair);
            synchronized (provider.entries) {
                provider.entries.put(alias, new AndroidKeyStoreProvider.Entry(pair.getPrivate(), certificate, new Date()));
            }
            return pair;
        } catch (GeneralSecurityException e) {
            throw new ProviderException("could not create the key pair for " + alias, e);
        }
    }

    /** A version 1 X.509 certificate for the pair's public key, signed with its private key. */
    private X509Certificate selfSign(KeyPair pair) throws GeneralSecurityException {
        byte[] algorithm = der(0x30, der(0x06, SHA256_WITH_RSA_OID), der(0x05));
        byte[] name = subject.getEncoded();
        byte[] tbs = der(0x30,
                der(0x02, serial.toByteArray()),
                algorithm,
                name,
                der(0x30, time(notBefore), time(notAfter)),
                name,
                pair.getPublic().getEncoded());
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(tbs);
        byte[] signature = signer.sign();
        byte[] bitString = new byte[signature.length + 1];
        System.arraycopy(signature, 0, bitString, 1, signature.length);
        byte[] encoded = der(0x30, tbs, algorithm, der(0x03, bitString));
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(encoded));
    }

    /** UTCTime for the years 1950-2049, GeneralizedTime otherwise (RFC 5280 4.1.2.5). */
    private static byte[] time(Date date) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTime(date);
        int year = utc.get(Calendar.YEAR);
        boolean utcTime = year >= 1950 && year < 2050;
        SimpleDateFormat format = new SimpleDateFormat(utcTime ? "yyMMddHHmmss'Z'" : "yyyyMMddHHmmss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return der(utcTime ? 0x17 : 0x18, format.format(date).getBytes(java.nio.charset.StandardCharsets.US_ASCII));
    }

    /** One DER element: tag, definite length, then the given contents one after the other. */
    private static byte[] der(int tag, byte[]... contents) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] part : contents) {
            body.write(part, 0, part.length);
        }
        int length = body.size();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        if (length < 0x80) {
            out.write(length);
        } else {
            int bytes = length > 0xffffff ? 4 : length > 0xffff ? 3 : length > 0xff ? 2 : 1;
            out.write(0x80 | bytes);
            for (int i = bytes - 1; i >= 0; i--) {
                out.write(length >>> (8 * i));
            }
        }
        byte[] data = body.toByteArray();
        out.write(data, 0, data.length);
        return out.toByteArray();
    }
}
