/*
 * Single-method callback that receives a Profile whenever onChange is called.
 */
package com.bravolio.mail.folder;

import com.bravolio.mail.model.Profile;

public interface EnvelopeChangeListener {

    void onChange(Profile profile);

}
