/*
 * Single-method callback that receives a Folder and a MailDto when onItemClicked is called.
 */
package com.bravolio.mail.folder;

import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.model.Folder;

public interface EnvelopeUpdateListener {

    void onItemClicked(Folder folder, MailDto env);

}
