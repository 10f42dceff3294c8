/*
 * Wraps OkHttp's CertificatePinner for one host: the constructor builds it from pins formatted as
 * algorithm/fingerprint, and check throws SSLPeerUnverifiedException when no certificate in the
 * peer chain matches any of them.
 */
package com.bravolio.mail.backend.certificate;

import okhttp3.CertificatePinner;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public class PinnedCertificateChecker {
    CertificatePinner pinner;

    public PinnedCertificateChecker(String host, String ... pins) {
        CertificatePinner.Builder builder = new CertificatePinner.Builder();
        builder.add(host, pins);
        pinner = builder.build();
    }

    public void check(String host, List<Certificate> peerCertificates) throws SSLPeerUnverifiedException {
        pinner.check(host, peerCertificates);
    }
}
