/*
 * Declares the mail backend operations the app calls: account lookup and maintenance, sending of
 * mails and drafts, the OAuth account flow, and raw URL fetches. Every request method declares
 * Exception, so callers must handle backend and network failures. The last two methods do not make
 * requests; in MailServiceImpl they reset the REST API and arm a session refresh.
 */
package app.network;

import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.rto.MiddlewareAccountRto;
import com.bravolio.mail.rto.MiddlewareAccountSto;
import com.bravolio.mail.rto.OAuthCallbackRto;
import com.bravolio.mail.rto.OAuthInitializationRto;
import com.bravolio.mail.rto.SendRto;
import com.bravolio.mail.rto.ValidateRto;

import okhttp3.ResponseBody;

import java.util.List;

public interface MailService {
    MiddlewareAccountRto getAccountByCredentials(String email, String password, String forceSecure) throws Exception;

    MiddlewareAccountRto getAccountByOAuth(String accountId) throws Exception;

    MiddlewareAccountRto createAccount(MiddlewareAccountSto account) throws Exception;

    SendRto sendMail(int type, MailDto mail, String referredMailId, List<MailContactDto> contactDtos, List<MailAttachmentDto> attachments, String folderType, String accountId) throws Exception;

    SendRto sendDraft(MailDto mail, String referredMailId, List<MailContactDto> contactDtos, List<MailAttachmentDto> attachments, String folderType, String accountId) throws Exception;

    MiddlewareAccountRto updateAccount(MiddlewareAccountSto account) throws Exception;

    ValidateRto validateAccount(MiddlewareAccountSto account) throws Exception;

    // OAuth

    OAuthInitializationRto initOAuth(String accountId, String url) throws Exception;

    void deleteOAuthAccount(String accountId) throws Exception;

    OAuthCallbackRto getOAuthCallback(String callback) throws Exception;

    // Other

    ResponseBody fetchRaw(String url) throws Exception;

    /**
     * In MailServiceImpl this swaps in a newly built API, which picks up ServerEndpoint's current
     * base URL. ServerEndpoint calls it after changing or loading the server.
     */
    void rebuildApi();

    /**
     * In MailServiceImpl, true makes the next initOAuth or fetchRaw call log in again before it
     * runs. The JSON-returning calls ignore it.
     */
    void setRefreshPending(boolean pending);
}
