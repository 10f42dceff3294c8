package com.bravolio.mail.navigation;

import com.bravolio.mail.model.Profile;

/**
 * Told when the user picks an account in the drawer's account list.
 */
public interface AccountSelectionListener {
    void onAccountSelected(Profile account);
}
