/*
 * Pins a server's keys by trust on first use. Before a request proceeds, the peer certificates are
 * checked against the pins kept in PinStore. After a successful response, its Public-Key-Pins
 * header is parsed and stored in place of the old pins. The PinnedCertificateChecker is cached
 * between calls and rebuilt after the stored pins change, and both the cache and the store are
 * used only inside synchronized(this) blocks.
 */
package com.bravolio.mail.backend.certificate;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLPeerUnverifiedException;

import app.log.TimberLogger;

public class PinningInterceptor implements Interceptor {
    public static class PinningException extends IOException {
        public PinningException() {
            super();
        }

        public PinningException(Throwable throwable) {
            super(throwable);
        }
    }

    public static class PinMismatchException extends PinningException {
        public PinMismatchException(SSLPeerUnverifiedException e) {
            super(e);
        }
    }

    public static class MissingPinHeaderException extends PinningException {
    }

    /**
     * Built lazily from the stored pins and the host of the request that first needs it, and set
     * to null to force a rebuild.
     */
    PinnedCertificateChecker checker;
    PinStore store;
    PinFormatter formatter = new PinFormatter();

    public PinningInterceptor(PinStore store) {
        this.store = store;
    }

    // a mismatch with expired pins is tolerated so that new pins can be trusted on first use
    private void verifyPins(String hostname, PublicKeyPins currentPins, List<Certificate> peerCertificates) throws PinningException {
        try {
            checker.check(hostname, peerCertificates);
        } catch (SSLPeerUnverifiedException e) {
            // Expiry is judged from the stored timestamp and max-age, so with expired pins the
            // mismatch is only logged and the request goes on.
            if (!currentPins.isExpired())
                throw new PinMismatchException(e);
            TimberLogger.log("Outdated pins found, reissuing TOFU");
        }
    }

    private PinnedCertificateChecker createChecker(String hostname, PublicKeyPins pins) {
        return newChecker(hostname, formatter.formatPins(pins));
    }

    protected PinnedCertificateChecker newChecker(String hostname, String[] pins) {
        return new PinnedCertificateChecker(hostname, pins);
    }

    protected List<Certificate>getPeerCertificates(Chain chain) {
        // The certificates come from the TLS handshake of the chain's connection, and intercept
        // checks them before proceed sends the request.
        return chain.connection().handshake().peerCertificates();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String hostname = request.url().host();

        // verify the peer certificates against the stored pins
        synchronized (this) {
            PublicKeyPins currentPins = store.getPins();
            // With nothing stored, no checker exists and the request goes through unchecked, which
            // is the first-use case.
            if (checker == null && currentPins != null)
                checker = createChecker(hostname, currentPins);
            if (checker != null) {
                verifyPins(hostname, currentPins, getPeerCertificates(chain));
            }
        }

        Response response = chain.proceed(request);
        // Error responses are returned as they are, without storing pins or requiring the header.
        if (!response.isSuccessful())
            return response;

        // store an observed Public-Key-Pins header; once pins are stored,
        // every successful response has to carry the header
        synchronized (this) {
            PublicKeyPins currentPins = store.getPins();
            String header = response.header("Public-Key-Pins");
            if (header != null) {
                PublicKeyPins update = new PinHeaderParser().parse(header);
                // The comparison ignores the timestamp, so only a change in pins, max-age or the
                // subdomain flag drops the checker.
                if (!Objects.equals(currentPins, update)) {
                    checker = null;
                }
                // Saved even when equal, which renews the timestamp and so restarts the max-age
                // period.
                store.updatePins(update);
            }
            else if (currentPins != null) {
                // The body is closed here because the caller never receives this response.
                response.close();
                throw new MissingPinHeaderException();
            }
        }
        return response;
    }
}
