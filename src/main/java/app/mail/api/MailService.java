/*
 * Backend operations of the mail client as methods that return unwrapped RTO objects, lists or
 * nothing, instead of Retrofit Call objects, and that report failure by throwing. Several reads
 * take an AtomicReference<String>, which lets an implementation read a value the caller supplies
 * and replace it so the caller sees the new value afterwards.
 */
package app.mail.api;

import com.bravolio.mail.rto.AccountRto;
import com.bravolio.mail.rto.ConfigRto;
import com.bravolio.mail.rto.ContactRto;
import com.bravolio.mail.rto.ConversationRto;
import com.bravolio.mail.rto.DeleteMoveRto;
import com.bravolio.mail.rto.FolderCreateRto;
import com.bravolio.mail.rto.FolderUpdateRto;
import com.bravolio.mail.rto.MailBodyRto;
import com.bravolio.mail.rto.MailEnvelopeRto;
import com.bravolio.mail.rto.ManifestRto;
import com.bravolio.mail.rto.UserDataRto;
import com.bravolio.mail.rto.VersionRto;
import com.bravolio.mail.sto.AccountSto;

import app.mail.BackendException;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public interface MailService {
    void recreateService();

    AccountRto createAccount(AccountSto accountSto) throws Exception;

    /**
     * createFolder, updateFolder and deleteFolder narrow their checked failure to BackendException.
     */
    FolderCreateRto createFolder(String str, String str2) throws BackendException;

    void deleteAccount(String str) throws Exception;

    void markRead(String str, List<String> list) throws Exception;

    /**
     * The confirmation flag has no default, so every caller must decide whether the deletion is
     * confirmed.
     */
    DeleteMoveRto deleteMailsConfirmed(String str, List<String> list, boolean confirmed) throws Exception;

    void flagMails(String str, List<String> list) throws Exception;

    List<AccountRto> getAccounts() throws Exception;

    ConfigRto getConfig() throws Exception;

    List<ContactRto> getContacts(AtomicReference<String> atomicReference) throws Exception;

    List<ConversationRto> getConversations(String str, boolean flag, long value) throws Exception;

    List<ConversationRto> getConversationsPage(String str, boolean flag, AtomicReference<String> atomicReference) throws Exception;

    AccountRto getAccount(String str, AtomicReference<String> atomicReference) throws Exception;

    List<MailEnvelopeRto> getEnvelopes(String str, List<String> list) throws Exception;

    /**
     * Returns one body for one mail, unlike MailApi.getMailBodies, which answers with a wrapper
     * holding several.
     */
    MailBodyRto getMailBody(String str, String str2) throws Exception;

    List<AccountRto> getMailFolderAccounts() throws Exception;

    ManifestRto getManifest() throws Exception;

    UserDataRto getUserData(AtomicReference<String> atomicReference) throws Exception;

    VersionRto getVersion() throws Exception;

    void logout() throws Exception;

    void markUnread(String str, List<String> list) throws Exception;

    /**
     * Shares DeleteMoveRto with deleteMailsConfirmed, matching the response type of the move and
     * delete endpoints.
     */
    DeleteMoveRto moveMails(String str, List<String> list, String str2) throws Exception;

    /**
     * Returns nothing, so any refreshed value can reach the caller only through the
     * AtomicReference.
     */
    void refreshAccountsEtag(AtomicReference<String> atomicReference) throws Exception;

    void clearFolder(String str) throws Exception;

    void unflagMails(String str, List<String> list) throws Exception;

    FolderUpdateRto updateFolder(String str, String str2, String str3) throws BackendException;

    AccountRto updateAccount(String str, AccountSto accountSto) throws Exception;

    void deleteFolder(String str) throws BackendException;

    void saveCredentials(String str, String str2) throws Exception;

    /**
     * Takes the push token with a list of topics, while unsubscribePush takes the token alone.
     */
    void subscribePush(String token, List<String> topics) throws Exception;

    void unsubscribePush(String token) throws Exception;
}
