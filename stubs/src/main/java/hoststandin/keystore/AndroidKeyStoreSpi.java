/*
 * Read-only view over the provider's shared entry map, locking on that map for each access;
 * entries are created elsewhere and can be looked up, listed or deleted here but not added.
 */
package hoststandin.keystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;

/**
 * Host stand-in (not Android code): the KeyStore behind KeyStore.getInstance("AndroidKeyStore").
 * It reads the provider's in-memory entries, which only the stand-in's RSA KeyPairGenerator
 * creates. Like the device's store it is loaded with a null stream and cannot be written to a
 * stream; importing keys or certificates is not offered (the app never does).
 */
public final class AndroidKeyStoreSpi extends KeyStoreSpi {

    private final AndroidKeyStoreProvider provider;

    AndroidKeyStoreSpi(AndroidKeyStoreProvider provider) {
        this.provider = provider;
    }

    private AndroidKeyStoreProvider.Entry entry(String alias) {
        synchronized (provider.entries) {
            return alias == null ? null : provider.entries.get(alias);
        }
    }

    @Override
    public Key engineGetKey(String alias, char[] password) {
        AndroidKeyStoreProvider.Entry entry = entry(alias);
        return entry == null ? null : entry.privateKey;
    }

    @Override
    public Certificate[] engineGetCertificateChain(String alias) {
        AndroidKeyStoreProvider.Entry entry = entry(alias);
        return entry == null ? null : new Certificate[]{entry.certificate};
    }

    @Override
    public Certificate engineGetCertificate(String alias) {
        AndroidKeyStoreProvider.Entry entry = entry(alias);
        return entry == null ? null : entry.certificate;
    }

    @Override
    public Date engineGetCreationDate(String alias) {
        AndroidKeyStoreProvider.Entry entry = entry(alias);
        return entry == null ? null : new Date(entry.created.getTime());
    }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
        throw new KeyStoreException("importing keys is not offered by the host key store stand-in");
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
        throw new KeyStoreException("importing keys is not offered by the host key store stand-in");
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
        throw new KeyStoreException("importing certificates is not offered by the host key store stand-in");
    }

    @Override
    public void engineDeleteEntry(String alias) {
        synchronized (provider.entries) {
            provider.entries.remove(alias);
        }
    }

    @Override
    public Enumeration<String> engineAliases() {
        synchronized (provider.entries) {
            return Collections.enumeration(new ArrayList<>(provider.entries.keySet()));
        }
    }

    @Override
    public boolean engineContainsAlias(String alias) {
        return entry(alias) != null;
    }

    @Override
    public int engineSize() {
        synchronized (provider.entries) {
            return provider.entries.size();
        }
    }

    @Override
    public boolean engineIsKeyEntry(String alias) {
        return entry(alias) != null;
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
        // Only key entries exist; a pair's certificate is not a trusted-certificate entry.
        return false;
    }

    @Override
    public String engineGetCertificateAlias(Certificate cert) {
        synchronized (provider.entries) {
            for (java.util.Map.Entry<String, AndroidKeyStoreProvider.Entry> e : provider.entries.entrySet()) {
                if (e.getValue().certificate.equals(cert)) {
                    return e.getKey();
                }
            }
        }
        return null;
    }

    @Override
    public void engineStore(OutputStream stream, char[] password) {
        throw new UnsupportedOperationException("the Android key store cannot be written to a stream");
    }

    @Override
    public void engineLoad(InputStream stream, char[] password) {
        if (stream != null) {
            throw new IllegalArgumentException("the Android key store is loaded with a null stream");
        }
        if (password != null) {
            throw new IllegalArgumentException("the Android key store takes no password");
        }
    }

    @Override
    public void engineLoad(KeyStore.LoadStoreParameter param) {
        if (param != null) {
            throw new IllegalArgumentException("the Android key store takes no load parameter");
        }
    }
}
