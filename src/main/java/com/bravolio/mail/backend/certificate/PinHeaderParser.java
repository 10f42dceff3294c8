/*
 * Parses a Public-Key-Pins header value into a PublicKeyPins record. The header is split on
 * semicolons into directives, and each directive into a key and an optional value. Pin directives
 * become Pin entries, max-age sets the lifetime in seconds, and includeSubdomains sets the flag,
 * while other directives are ignored. Any failure, including the final validation, surfaces as a
 * HeaderParseException.
 */
package com.bravolio.mail.backend.certificate;

import com.google.common.base.CharMatcher;
import com.google.common.base.Splitter;
import com.bravolio.mail.backend.certificate.PublicKeyPins.Pin;

import java.io.IOException;
import java.util.AbstractMap.SimpleImmutableEntry;
import java.util.ArrayList;
import java.util.List;

public class PinHeaderParser {
    public static class HeaderParseException extends IOException {
        public HeaderParseException(Exception e) {
            super(e);
        }
    }

    /**
     * Used as the trim set, so quoted values lose both their quotes and any surrounding
     * whitespace.
     */
    private static final CharMatcher quoteOrSpace = new CharMatcher() {
        @Override
        public boolean matches(char c) {
            return Character.isWhitespace(c) || c == '"';
        }
    };

    private SimpleImmutableEntry<String,String> parseDirective(String directive) throws Exception {
        String key, value;
        // limit(2) splits only at the first '=', so a base64 value keeps its padding:
        // pin-sha256="abc=" gives key pin-sha256 and value abc=.
        List<String> parts = Splitter.on('=').limit(2).trimResults(quoteOrSpace).omitEmptyStrings().splitToList(directive);
        switch (parts.size()) {
            case 1:
                key = parts.get(0);
                value = null;
                break;
            case 2:
                key = parts.get(0);
                value = parts.get(1);
                break;
            // Reached when a directive such as a lone = trims to nothing on both sides and no
            // parts remain.
            default:
                throw new Exception("invalid parts: " + directive);
        }
        return new SimpleImmutableEntry<String,String>(key, value);
    }

    private Iterable<String> splitDirectives(String header) {
        return Splitter.on(';').trimResults().omitEmptyStrings().split(header);
    }

    // "pin-sha256" yields "sha256"
    private String parseAlgorithm(String key) {
        // A bare key such as pin has no second part, so get(1) throws and the whole header is
        // rejected.
        return Splitter.on('-').trimResults(quoteOrSpace).omitEmptyStrings().splitToList(key).get(1);
    }

    private void validate(List<Pin> pins, long maxage) throws IllegalArgumentException {
        if (pins.size() == 0)
            throw new IllegalArgumentException("no pins");
        if (maxage <= 0)
            throw new IllegalArgumentException("no or invalid max-age");
    }

    public PublicKeyPins parse(String header) throws IOException {
        try {
            List<Pin> pins = new ArrayList<>();
            // -1 stays in place when no max-age directive is seen, so validate rejects the header.
            long maxage = -1;
            boolean subdomains = false;
            for (String directive : splitDirectives(header)) {
                SimpleImmutableEntry<String,String> pair = parseDirective(directive);
                String key = pair.getKey();
                String value = pair.getValue();
                if (key.startsWith("pin")) {
                    String algorithm = parseAlgorithm(key);
                    pins.add(new Pin(value, algorithm));
                }
                else if ("max-age".equals(key)) {
                    // Only the exact lowercase key matches here. A max-age without a value passes
                    // null and throws NumberFormatException, and a repeated max-age keeps the last
                    // value.
                    maxage = Long.parseLong(value);
                }
                else if ("includeSubdomains".equalsIgnoreCase(key)) {
                    subdomains = true;
                }
            }
            validate(pins, maxage);

            // The current time starts the max-age window that isExpired measures against.
            return new PublicKeyPins(System.currentTimeMillis(), pins, maxage, subdomains);
        } catch (Exception e) {
            throw new HeaderParseException(e);
        }
    }
}
