/*
 * Stores login credentials, session data, user and context ids and a password-changed flag in
 * injected SharedPreferences. Non-empty string values are encrypted with CryptoManager before
 * storing and decrypted on read, while an empty stored string means absent and reads back as ""
 * without decrypting. The service locator fills prefs inside the constructor, before any method
 * runs.
 */
package com.bravolio.mail.login;

import android.content.SharedPreferences;

import app.crypto.CryptoManager;

import app.di.ServiceLocator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class LoginPrefs {
  SharedPreferences prefs;

  public LoginPrefs() {
    ServiceLocator.getInstance().injectLoginTarget5(this);
  }

  private SharedPreferences.Editor getEditor() {
    return this.prefs.edit();
  }

  /**
   * commit writes synchronously and blocks the caller, unlike the apply calls elsewhere, which
   * write asynchronously; its boolean result is ignored.
   */
  public void clearAll() {
    this.getEditor().clear().commit();
  }

  public void clearPassword() {
    // Stores the empty marker rather than removing the key, so getPassword returns "" without
    // calling decrypt.
    this.getEditor().putString("password", "").apply();
  }

  public void resetPasswordChanged() {
    this.getEditor().putBoolean("passwordChanged", false).apply();
  }

  public void clearSession() {
    Set<String> cookies = new HashSet<>();
    // An empty session together with an empty cookie set makes hasSession return false.
    this.getEditor().putString("session", "").putStringSet("cookies", cookies).apply();
  }

  public void invalidateSession() {
    // Only touches an existing session key; the encrypted marker is non-empty, so hasSession then
    // depends on the cookies alone, and getSession decrypts the marker like any other session.
    if (this.prefs.contains("session")) {
      String encryptedMarker = CryptoManager.getInstance().encrypt("INVALID");
      this.getEditor().putString("session", encryptedMarker).apply();
    }

  }

  public String getContextId() {
    String encryptedContextId = this.prefs.getString("context_id", "");
    return !encryptedContextId.equals("") ? CryptoManager.getInstance().decrypt(encryptedContextId) : "";
  }

  public List<String> getCookies() {
    List<String> list = new ArrayList<>();
    // The returned list follows set iteration order, so it is unspecified and may differ from the
    // order in which the cookies were saved.
    Set<String> encryptedCookies = this.prefs.getStringSet("cookies", new HashSet<>());
    Iterator<String> iterator = encryptedCookies.iterator();

    while(iterator.hasNext()) {
      String cookie = iterator.next();
      list.add(CryptoManager.getInstance().decrypt(cookie));
    }

    return list;
  }

  public String getPassword() {
    String password = this.prefs.getString("password", "");
    return !password.equals("") ? CryptoManager.getInstance().decrypt(password) : "";
  }

  public boolean isPasswordChanged() {
    return this.prefs.getBoolean("passwordChanged", false);
  }

  public String getSession() {
    // Unlike the other getters, null is the default here; null and "" both return "" without
    // decrypting.
    String s = this.prefs.getString("session", (String)null);
    return s != null && !s.equals("") ? CryptoManager.getInstance().decrypt(s) : "";
  }

  public String getUserId() {
    String encryptedUserId = this.prefs.getString("user_id", "");
    return !encryptedUserId.equals("") ? CryptoManager.getInstance().decrypt(encryptedUserId) : "";
  }

  public String getUsername() {
    String encryptedUsername = this.prefs.getString("username", "");
    return !encryptedUsername.equals("") ? CryptoManager.getInstance().decrypt(encryptedUsername) : "";
  }

  public boolean hasSession() {
    // Checks the raw stored values without decrypting; both the session string and the cookie set
    // must be non-empty.
    boolean sessionCookieEmpty = this.prefs.getString("session", "").equals("");
    boolean cookiesEmpty = this.prefs.getStringSet("cookies", new HashSet<>()).isEmpty();
    return !sessionCookieEmpty && !cookiesEmpty;
  }

  public void saveCredentials(String username, String password) {
    String crypted_username = CryptoManager.getInstance().encrypt(username);
    String crypted_password = CryptoManager.getInstance().encrypt(password);
    // Saving credentials also resets passwordChanged to false in the same edit.
    this.getEditor().putString("username", crypted_username).putString("password", crypted_password).putBoolean("passwordChanged", false).apply();
  }

  public void markPasswordChanged() {
    this.getEditor().putBoolean("passwordChanged", true).apply();
  }

  public void saveUserAndContext(String userId, String contextId) {
    String crypted_userId = CryptoManager.getInstance().encrypt(userId);
    String crypted_contextId = CryptoManager.getInstance().encrypt(contextId);
    this.getEditor().putString("user_id", crypted_userId).putString("context_id", crypted_contextId).apply();
  }

  public void saveSession(String session, List<String> cookies) {
    String crypted_session = CryptoManager.getInstance().encrypt(session);
    // Cookies are encrypted one by one into a new set, which replaces any stored set in the same
    // edit as the session.
    Set<String> encryptedCookies = new HashSet<>();
    Iterator<String> iterator = cookies.iterator();

    while(iterator.hasNext()) {
      String cookie = iterator.next();
      encryptedCookies.add(CryptoManager.getInstance().encrypt(cookie));
    }

    this.getEditor().putString("session", crypted_session).putStringSet("cookies", encryptedCookies).apply();
  }
}
