/*
 * Keeps the pins in SharedPreferences as LoganSquare JSON under one key, along with an in-memory
 * copy. The first getPins call reads and caches the stored value, and updatePins replaces the copy
 * and writes it through.
 */
package com.bravolio.mail.backend.certificate;

import android.content.SharedPreferences;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public class PinStore {
    PublicKeyPins cachedPins;
    SharedPreferences preferences;
    /**
     * Set once a read has finished, even if nothing was stored, so a missing entry is not read
     * again on every call.
     */
    boolean loaded;

    public PinStore(SharedPreferences preferences) {
        setPreferences(preferences);
    }

    private PublicKeyPins loadPins() {
        PublicKeyPins pins;
        try {
            String json = preferences.getString("publicKeyPins", null);
            pins = json != null ? LoganSquare.parse(json, PublicKeyPins.class) : null;
        }
        catch (IOException e) {
            // A stored string that cannot be parsed as PublicKeyPins is rethrown unchecked and
            // leaves loaded false.
            throw new IllegalStateException(e);
        }
        loaded = true;
        return pins;
    }

    private void setPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    private void savePins(PublicKeyPins pins) {
        try {
            String json = LoganSquare.serialize(pins);
            // commit writes synchronously, so the JSON is already in preferences when updatePins
            // returns.
            preferences.edit()
                    .putString("publicKeyPins", json)
                    .commit();
        }
        catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public PublicKeyPins getPins() {
        if (!loaded)
            cachedPins = loadPins();

        return cachedPins;
    }

    public void updatePins(PublicKeyPins pins) {
        // loaded is left as it is, so if no read has happened yet, the next getPins reloads the
        // JSON just saved.
        cachedPins = pins;
        savePins(pins);
    }
}
