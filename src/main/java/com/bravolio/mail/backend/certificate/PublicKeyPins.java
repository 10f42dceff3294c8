/*
 * Holds a set of public-key pins together with their max-age in seconds, whether they cover
 * subdomains, and the time in milliseconds when they were recorded, which isExpired compares
 * against.
 */
package com.bravolio.mail.backend.certificate;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * Non-private fields are mapped to JSON by name. Equality leaves out timestamp, so the interceptor
 * treats a re-sent identical header as unchanged.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@EqualsAndHashCode(exclude = "timestamp")
public class PublicKeyPins {
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    @Getter
    @EqualsAndHashCode
    @AllArgsConstructor
    @NoArgsConstructor
    public static class Pin {
        String fingerprint, algorithm;
    }

    long timestamp;
    @Getter
    List<Pin> pins;
    @Getter
    long maxAge;
    @Getter
    boolean includeSubDomains;

    private static long now() {
        return System.currentTimeMillis();
    }

    public boolean isExpired() {
        // Example: maxAge 60 allows 60,000 ms, so pins stamped at 1,000,000 are expired from
        // 1,060,001 onward, and maxAge 0 expires them after any elapsed millisecond.
        return System.currentTimeMillis() - this.timestamp > TimeUnit.SECONDS.toMillis(this.maxAge);
    }

    public PublicKeyPins() {
        this.timestamp = now();
    }

    public PublicKeyPins(long timestamp, List<Pin> pins, long maxAge, boolean includeSubDomains) {
        this.timestamp = timestamp;
        this.pins = pins;
        this.maxAge = maxAge;
        this.includeSubDomains = includeSubDomains;
    }
}
