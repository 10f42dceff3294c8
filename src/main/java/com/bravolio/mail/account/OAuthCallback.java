/*
 * Receives the result of an OAuth flow: an authorization code or a failure reason.
 */
package com.bravolio.mail.account;

interface OAuthCallback {

    void onCodeReceived(String code);

    void onFailure(String reason);
}
