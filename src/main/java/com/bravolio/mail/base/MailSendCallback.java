/*
 * Single callback taking a compose task id, a list of mail strings, a subject and a body.
 */
package com.bravolio.mail.base;

import java.util.List;

public interface MailSendCallback {
    void onSend(String composeTaskId, List<String> mails, String subject, String body);
}
