/*
 * Implements MailService on top of a Retrofit MailApi, turning each operation into a request
 * object, a synchronous call and an unwrapped result. Every request funnels through
 * executeChecked, which maps I/O failures, null responses and non-2xx statuses into
 * BackendException, while execute also returns only the body. Methods that take an AtomicReference
 * use it for conditional requests: they send the stored ETag and then overwrite it with the
 * response's ETag. The connectivity, identifier and serviceFactory fields are filled by member
 * injection and must be set before getMailBody, recreateService or any failing call use them,
 * while session and service come from the constructor.
 */
package app.mail.api;

import com.bravolio.mail.logansquare.AccountRtoWrapper;
import com.bravolio.mail.logansquare.AccountRtosWrapper;
import com.bravolio.mail.logansquare.ContactRtosWrapper;
import com.bravolio.mail.logansquare.ConversationRtosWrapper;
import com.bravolio.mail.rto.AccountRto;
import com.bravolio.mail.rto.ConfigRto;
import com.bravolio.mail.rto.ContactRto;
import com.bravolio.mail.rto.ConversationRto;
import com.bravolio.mail.rto.DeleteMoveRto;
import com.bravolio.mail.rto.ErrorRto;
import com.bravolio.mail.rto.FolderCreateRto;
import com.bravolio.mail.rto.FolderUpdateRto;
import com.bravolio.mail.rto.MailBodyRto;
import com.bravolio.mail.rto.MailEnvelopeRto;
import com.bravolio.mail.rto.ManifestRto;
import com.bravolio.mail.rto.UserDataRto;
import com.bravolio.mail.rto.VersionRto;
import com.bravolio.mail.sto.AccountSto;
import com.bravolio.mail.sto.BodySto;
import com.bravolio.mail.sto.ClearSto;
import com.bravolio.mail.sto.DeleteSto;
import com.bravolio.mail.sto.EnvelopesSto;
import com.bravolio.mail.sto.FlagSto;
import com.bravolio.mail.sto.FolderCreateSto;
import com.bravolio.mail.sto.FolderDeleteSto;
import com.bravolio.mail.sto.FolderUpdateSto;
import com.bravolio.mail.sto.MarkSto;
import com.bravolio.mail.sto.MoveSto;
import com.bravolio.mail.sto.NewStubsSto;
import com.bravolio.mail.sto.PushSubscribeSto;
import com.bravolio.mail.sto.PushUnsubscribeSto;
import com.bravolio.mail.sto.StubsSto;

import app.connectivity.ConnectivityObserver;
import app.config2.IntValue;
import app.di.ServiceLocator;
import app.mail.BackendException;
import app.mail.UserAgentSource;
import app.network.session.SessionHandler;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import lombok.NonNull;

import retrofit2.Call;
import retrofit2.Response;

public class MailRestClient implements MailService {

    /**
     * Consulted only when a call fails with an IOException, to tell an offline device apart from
     * other network errors.
     */
    @Inject ConnectivityObserver connectivity;
    /**
     * Its value goes into every BodySto built by getMailBody.
     */
    @Inject IntValue identifier;
    /**
     * Used only by recreateService to build a replacement MailApi.
     */
    @Inject ServiceFactory serviceFactory;

    @Override
    public void refreshAccountsEtag(AtomicReference<String> ref1) throws Exception {
        // The body is discarded; the call only moves the stored ETag forward, and the reference
        // ends up null if the response has no ETag header.
        final String EtagIn = ref1.get();
        final Response<?> resp = executeChecked(service.getAccountIds(EtagIn));
        final String EtagOut = extractEtag(resp);
        ref1.set(EtagOut);
    }

    @Override
    public VersionRto getVersion() throws Exception {
        return execute(service.getVersion());
    }

    @Override
    public void markRead(String name, List<String> list) throws Exception {
        final MarkSto markSto = new MarkSto(name, list);
        execute(service.unmarkUnread(markSto));
    }

    @Override
    public MailBodyRto getMailBody(String folderId, String mailId) throws Exception {
        final BodySto sto = new BodySto(folderId, mailId, identifier.get());
        // Only the first body is returned, and an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        final List<MailBodyRto> rtos = execute(service.getMailBodies(sto)).getMailBodyRtos();
        return rtos.get(0);
    }

    @Override
    public void markUnread(String name, List<String> list) throws Exception {
        final MarkSto markSto = new MarkSto(name, list);
        execute(service.markUnread(markSto));
    }

    @Override
    public List<AccountRto> getAccounts() throws Exception {
        // Copying into a new list means a null list in the body yields an empty list instead of
        // null.
        List<AccountRto> dest = new ArrayList<>();
        final List<AccountRto> src = executeChecked(service.getAccounts()).body().getAccountRtos();
        if (null != src)
            dest.addAll(src);
        return dest;
    }

    @Override
    public void logout() throws Exception {
        execute(service.logout());
    }

    @Override
    public List<AccountRto> getMailFolderAccounts() throws Exception {
        List<AccountRto> dest = new ArrayList<>();
        final List<AccountRto> src = executeChecked(service.getMailFolders()).body().getAccountRtos();
        if (null != src)
            dest.addAll(src);
        return dest;
    }

    @Override
    public void clearFolder(String name) throws Exception {
        ClearSto sto = new ClearSto(name);
        execute(service.clearFolder(sto));
    }

    @Override
    public ManifestRto getManifest() throws Exception {
        return execute(service.getManifest());
    }

    @Override
    public ConfigRto getConfig() throws Exception {
        return execute(service.getConfig());
    }

    @Override
    public void recreateService() {
        // Replaces the API with one built on a fresh client and Retrofit instance; later calls use
        // it, while calls already created keep the old one.
        service = serviceFactory.createService();
    }

    @Override
    public void saveCredentials(String login, String password) throws Exception {
        // The credentials are stored before login is called, and any failure of login is thrown to
        // the caller.
        session.setCredentials(login, password);
        session.login();
    }

    @Override
    public AccountRto updateAccount(String name, AccountSto sto) throws Exception {
        return executeChecked(service.updateAccount(name, sto)).body().getAccountRto();
    }

    @Override
    public void deleteAccount(String id) throws Exception {
        execute(service.deleteAccount(id));
    }

    @Override
    public AccountRto createAccount(AccountSto sto) throws Exception {
        return executeChecked(service.createAccount(sto)).body().getAccountRto();
    }

    @Override
    public void subscribePush(String pushType, List<String> message) throws Exception {
        // The push type string is fixed here, and the caller's pushType is sent as the second
        // field.
        PushSubscribeSto sto = new PushSubscribeSto("gcm", pushType, message);
        execute(service.subscribePush(sto));
    }

    @Override
    public FolderCreateRto createFolder(String name, String name1) throws BackendException {
        FolderCreateSto sto = new FolderCreateSto(name, name1);
        return execute(service.createFolder(sto));
    }

    @Override
    public List<ConversationRto> getConversations(String name, boolean b, long l) throws Exception {
        // Null thread lists come back as an empty list, the same way as in getAccounts.
        List<ConversationRto> dest = new ArrayList<>();
        NewStubsSto sto = new NewStubsSto(name, b, l);
        final List<ConversationRto> source = executeChecked(service.createStubs(sto)).body().getThreads();
        if (null != source)
            dest.addAll(source);
        return dest;
    }

    @Override
    public void deleteFolder(String name) throws BackendException {
        FolderDeleteSto sto = new FolderDeleteSto(name);
        execute(service.deleteFolder(sto));
    }

    @Override
    public void unsubscribePush(String message) throws Exception {
        PushUnsubscribeSto sto = new PushUnsubscribeSto("gcm", message);
        execute(service.unsubscribePush(sto));
    }

    @Override
    public List<ContactRto> getContacts(AtomicReference<String> refEtag) throws Exception {
        String etagIn = refEtag.get();
        // Same ETag round trip as refreshAccountsEtag, but this also returns the body's contacts.
        final Response<ContactRtosWrapper> resp = executeChecked(service.getContacts(etagIn));
        String etagOut = extractEtag(resp);
        refEtag.set(etagOut);
        // A response without a body fails here with NullPointerException, after the ETag has
        // already been updated.
        return Objects.requireNonNull(resp.body()).getContacts();
    }

    @Override
    public List<ConversationRto> getConversationsPage(String folderId, boolean short_list,
                                                      AtomicReference<String> refEtag) throws Exception {
        List<ConversationRto> dest = new ArrayList<>();
        final StubsSto sto = new StubsSto(folderId, short_list);
        String etagIn = refEtag.get();
        // Sends the folder stubs request together with the stored ETag. The new ETag is written
        // back before the body is read.
        final Response<ConversationRtosWrapper> resp = executeChecked(service.getStubs(sto, etagIn));
        String etagOut = extractEtag(resp);
        refEtag.set(etagOut);
        final List<ConversationRto> source = resp.body().getThreads();
        if (null != source)
            dest.addAll(source);
        return dest;
    }

    @Override
    public AccountRto getAccount(String name, AtomicReference<String> ref) throws Exception {
        String etagIn = ref.get();
        Response<AccountRtoWrapper> resp = executeChecked(service.getAccount(name, etagIn));
        String etagOut = extractEtag(resp);
        ref.set(etagOut);
        // Returns the account from the body, after the new ETag has been stored in the caller's
        // reference.
        return resp.body().getAccountRto();
    }

    @Override
    public void unflagMails(String name, List<String> list) throws Exception {
        FlagSto sto = new FlagSto(name, list);
        execute(service.unflagMails(sto));
    }

    @Override
    public void flagMails(String name, List<String> list) throws Exception {
        FlagSto sto = new FlagSto(name, list);
        execute(service.flagMails(sto));
    }

    @Override
    public List<MailEnvelopeRto> getEnvelopes(String name, List<String> list) throws Exception {
        List<MailEnvelopeRto> dest = new ArrayList<>();
        final EnvelopesSto sto = new EnvelopesSto(name, list);
        // This copies the envelope list without a null guard, unlike the other list methods.
        dest.addAll(execute(service.getEnvelopes(sto)).getMailEnvelopeRtos());
        return dest;
    }

    @Override
    public FolderUpdateRto updateFolder(String name, String name1, String name2) throws BackendException {
        FolderUpdateSto sto = new FolderUpdateSto(name, name1, name2);
        return execute(service.updateFolder(sto));
    }

    @Override
    public DeleteMoveRto moveMails(String name, List<String> list, String name1) throws Exception {
        MoveSto sto = new MoveSto(name, list, name1);
        return execute(service.moveMails(sto));
    }

    @Override
    public UserDataRto getUserData(AtomicReference<String> ref) throws Exception {
        final String EtagIn = ref.get();
        final Response<UserDataRto> resp = executeChecked(service.getUserData(EtagIn));
        final String EtagOut = extractEtag(resp);
        ref.set(EtagOut);
        return resp.body();
    }

    @Override
    public DeleteMoveRto deleteMailsConfirmed(String name, List<String> list, boolean b) throws Exception {
        DeleteSto sto = new DeleteSto(name, list, b);
        return execute(service.deleteMails(sto));
    }

    /** Reads the ETag header without the "-gzip" suffix. */
    private String extractEtag(Response resp) {
        // OkHttp header lookup ignores case, so this matches an "ETag" header too.
        String etag = resp.headers().get("etag");
        if (null != etag)
            etag = etag.replace("-gzip", "");
        return etag;
    }

    /**
     * Lombok's NonNull on fields only has effect through generated setters or constructors, and
     * this constructor is written by hand, so null is not rejected here.
     */
    @NonNull private final SessionHandler session;
    /**
     * Not final, because recreateService swaps it.
     */
    @NonNull private MailApi service;

    public MailRestClient(SessionHandler injectedTokenDriver,
                          MailApi mailApi,
                          UserAgentSource userAgentSource) {
        session = injectedTokenDriver; service = mailApi;
        // Runs after session and service are assigned, so the object is complete apart from its
        // injected fields when the locator receives it.
        ServiceLocator.getInstance().injectPresenterTarget4(this);
    }

    private <T> T execute(Call<T> call) throws BackendException {
        // Returns the body only, so callers of execute get null for an empty successful body.
        return executeChecked(call).body();
    }

    private <T> Response<T> executeChecked(Call<T> call) throws BackendException {
        Response<T> sourceResp;
        try {
            sourceResp = call.execute();

        } catch (BackendException e) {
            throw e;

        } catch (IOException e) {
            // Connectivity is checked first, so an offline device maps to malformedResponse even
            // when the exception is a timeout.
            if (!connectivity.isConnected()) {
                throw BackendException.malformedResponse();

            } else if (e instanceof SocketTimeoutException) {
                throw BackendException.connectionFailure();

            } else {
                // Any other I/O error keeps the original exception as its cause.
                throw BackendException.fromCause(e);
            }
        }

        if (null == sourceResp) {
            // A null response becomes a fixed status 101 exception.
            throw BackendException.withStatus(101);

        } else if (sourceResp.isSuccessful()) {
            return sourceResp;

        } else {
            int statusCode = sourceResp.code();
            // When the error body can be parsed, the server's own error data is carried in the
            // exception.
            ErrorRto errorRto = BackendException.readErrorRto(sourceResp);
            if (errorRto != null) {
                throw BackendException.fromErrorRto(statusCode, errorRto);

            } else {
                // Without a readable error body, only the HTTP status and the fixed code 1000 are
                // reported.
                throw BackendException.withStatusAndCode(statusCode, 1000);
            }
        }
    }

}
