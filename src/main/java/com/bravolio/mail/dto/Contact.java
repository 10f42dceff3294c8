package com.bravolio.mail.dto;

/**
 * A person with a display name and a mail address, as shown in a recipient chip.
 */
public interface Contact {

    String getName();

    String getAddress();
}
