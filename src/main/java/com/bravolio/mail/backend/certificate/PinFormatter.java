/*
 * Turns a PublicKeyPins value into the string array a certificate pin checker is built from, with
 * one entry per pin in list order.
 */
package com.bravolio.mail.backend.certificate;

import java.util.ArrayList;
import java.util.List;

public class PinFormatter {
    // formats each pin as "algorithm/fingerprint"
    public String[] formatPins(PublicKeyPins pins) {
        List<PublicKeyPins.Pin> pinList = pins.getPins();
        List<String> formatted = new ArrayList<>();
        for (PublicKeyPins.Pin pin : pinList)
            formatted.add(String.format("%s/%s", pin.getAlgorithm(), pin.getFingerprint()));
        return formatted.toArray(new String[formatted.size()]);
    }
}
