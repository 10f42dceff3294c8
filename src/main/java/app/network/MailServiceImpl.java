/*
 * Implements the mail backend calls on top of the Retrofit MailRestApi: each operation builds a
 * request, runs it through executeCall and parses the JSON reply with LoganSquare. String replies
 * pass through checkResponse. It turns a session error into a fresh login and one retry, and a
 * middleware error object into BackendException. Raw-body calls go through executeForBody, which
 * skips those checks but honours the refreshPending flag. Sending builds a multipart request with
 * one JSON part and one file part per attachment. The api field is replaced by rebuildApi, so each
 * call uses whichever API is current when it is made.
 */
package app.network;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.common.collect.ImmutableMap;
import com.bravolio.mail.cache.DiskCache;
import com.bravolio.mail.cache.OutboxCache;
import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.model.mapper.SendRequestBuilder;
import com.bravolio.mail.rto.MiddlewareAccountRto;
import com.bravolio.mail.rto.MiddlewareAccountSto;
import com.bravolio.mail.rto.MiddlewareErrorRto;
import com.bravolio.mail.rto.OAuthCallbackRto;
import com.bravolio.mail.rto.OAuthInitializationRto;
import com.bravolio.mail.rto.SendDataRto;
import com.bravolio.mail.rto.SendRto;
import com.bravolio.mail.rto.ValidateRto;
import com.bravolio.mail.sto.SendSto;

import app.connectivity.ConnectivityObserver;
import app.di.ServiceLocator;
import app.mail.BackendException;
import app.endpoint.ServerEndpoint;
import app.network.session.SessionHandler;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.NonNull;

public class MailServiceImpl implements MailService {
    /**
     * Filled by MailServiceMembersInjector rather than the constructor. It must be set before
     * rebuildApi is called.
     */
    ServiceFactory serviceFactory;

    @NonNull
    MailRestApi api;
    @NonNull
    private final SessionHandler sessionManager;
    @NonNull
    final OutboxCache cache;
    @NonNull
    final DiskCache attachmentCache;
    @NonNull
    final ConnectivityObserver errorPolicy;

    /**
     * Read and cleared only by executeForBody.
     */
    boolean refreshPending = false;


    public MailServiceImpl(SessionHandler sessionManager, MailRestApi api, OutboxCache cache, DiskCache attachmentCache, ConnectivityObserver errorPolicy) {
        ServiceLocator.getInstance().injectPresenterTarget2(this);
        this.sessionManager = sessionManager;
        this.api = api;
        this.cache = cache;
        this.attachmentCache = attachmentCache;
        this.errorPolicy = errorPolicy;
    }

    /**
     * Inspects HTTP response for possible session or backend errors.
     * If the response indicates a session error, the session is renewed.
     *
     * @param body Response from backend
     * @return null if the response indicates a session error,
     * the response body as a String otherwise
     * @throws BackendException If other backend or network errors occurred
     */
    private String checkResponse(ResponseBody body) throws BackendException {
        try {
            requireResponse(body);
            String responseString = body.string();

            // Detected by substring match on the raw text, not by parsing. A match anywhere in the
            // body counts, whatever else the reply holds.
            if (responseString.contains("\"code\":\"SES-")
                || responseString.contains("\"error_params\":[\"session\"]")) {
                refreshSession();
                return null;
            } else if (responseString.startsWith("\"<!DOCTYPE html><html><head><META http-equiv=\\\"Content-Type\\\" content=\\\"text/html; charset=UTF-8\\\"><script type=\\\"text/javascript\\\">(parent[\\\"callback_new\\\"] || window.opener && window.opener[\\\"callback_new\\\"])({\\\"error\\\":\"")) {
                throw BackendException.withStatus(1000);
            } else {
                // Any other body is tried as a middleware error object. parseError gives null when
                // it is not one. Only an object that has a code is raised, with HTTP status 200.
                MiddlewareErrorRto error = this.parseError(responseString);
                if (error != null && error.hasCode()) {
                    throw BackendException.fromMiddlewareError(200, error);
                }
            }

            return responseString;
        } catch (BackendException e) {
            // Caught first, so these pass through unchanged instead of being handled as I/O
            // failures below.
            throw e;
        } catch (IOException e) {
            // When connected, an I/O failure is wrapped as its cause. Otherwise it is reported as
            // a malformed response. The same mapping is used in executeCall and refreshSession.
            if (errorPolicy.isConnected()) {
                throw BackendException.fromCause(e);
            }

            throw BackendException.malformedResponse();
        }
    }

    /**
     * Status 101 marks a missing body. executeCall uses the same status for a missing response.
     */
    private void requireResponse(ResponseBody body) throws BackendException {
        // check if body exists
        if (body == null) {
            throw BackendException.withStatus(101);
        }
    }

    /**
     * Runs the call synchronously and returns the response only when it succeeded. Any status
     * outside 200 to 299 becomes a BackendException carrying that status and code 1000; for
     * example, a 503 reply gives status 503 with code 1000.
     */
    private Response<ResponseBody> executeCall(Call<ResponseBody> call) throws BackendException {
        Response<ResponseBody> response;
        try {
            // execute request
            response = call.execute();
        } catch (IOException e) {
            if (errorPolicy.isConnected()) {
                throw BackendException.fromCause(e);
            }

            throw BackendException.malformedResponse();
        }

        // check response
        if (response == null) {
            throw BackendException.withStatus(101);
        }

        if (!response.isSuccessful()) {
            throw BackendException.withStatusAndCode(response.code(), 1000);
        }

        return response;
    }

    /**
     * Unlike executeForString, the body is not inspected for session errors and the request is not
     * retried. The returned body stays open for the caller to read and close.
     */
    private ResponseBody executeForBody(Call<ResponseBody> call) throws BackendException {
        // The flag is cleared once the refresh succeeds, so only the next body call made after
        // it is set refreshes the session first.
        if (this.refreshPending) {
            this.refreshSession();
            // Cleared only after refreshSession returns. If it throws, the flag stays set and the
            // next body call tries the login again.
            this.refreshPending = false;
        }

        ResponseBody body = executeCall(call).body();
        this.requireResponse(body);
        return body;
    }

    /**
     * Used by every JSON-returning call except initOAuth.
     */
    private String executeForString(Call<ResponseBody> call) throws BackendException {
        String responseString = checkResponse(executeCall(call).body());
        // if session has expired, retry with refreshed session
        if (responseString != null) {
            return responseString;
        }

        // The call is cloned because an executed Call cannot run again. The retry passes the same
        // checks, and a second session error fails as a 401.
        String retried = checkResponse(executeCall(call.clone()).body());
        if (retried == null) {
            throw BackendException.withStatus(HttpURLConnection.HTTP_UNAUTHORIZED);
        }
        return retried;
    }

    /**
     * The JSON part comes first as json_0. Attachments follow in list order, numbered from 0, so
     * the third attachment goes out as file_2. An empty list sends only the JSON part.
     */
    private SendRto sendRequest(SendSto  send, List<MailAttachmentDto> attachments) throws Exception {
        List<MultipartBody.Part> parts = new ArrayList<>();

        parts.add(buildJsonPart(send));

        // add attachments to request parts
        for (int i = 0; i < attachments.size(); ++i) {
            parts.add(buildPart(cache, attachmentCache, i, attachments.get(i)));
        }

        // A session-error retry sends a clone carrying these same parts, so each file body is read
        // from disk again.
        SendDataRto rto = LoganSquare.parse(executeForString(
            api.sendMail(parts.toArray(new MultipartBody.Part[parts.size()]))
        ), SendDataRto.class);

        return rto.getSendRto();
    }

    /**
     * Any failure, including a body that is not JSON, yields null. checkResponse then returns the
     * text unchanged.
     */
    private MiddlewareErrorRto parseError(String responseBody) throws BackendException {
        try {
            return LoganSquare.parse(responseBody, MiddlewareErrorRto.class);
        } catch (Throwable ignored) {
            return null;
        }
    }


    /***********************
     **       Session     **
     ***********************/

    private void refreshSession() throws BackendException {
        // The old session is cleared before login runs, so login starts without it. A
        // BackendException from either step passes through unchanged.
        try {
            this.sessionManager.clearSession();
            this.sessionManager.login();
        } catch (BackendException e) {
            throw e;
        } catch (Exception e) {
            if (errorPolicy.isConnected()) {
                throw BackendException.fromCause(e);
            }

            throw BackendException.malformedResponse();
        }
    }

    /**
     * Replaces the REST API with a newly created one, including a new {@link okhttp3.OkHttpClient}.
     */
    @Override
    public void rebuildApi() {
        // Each call builds a new client and API through serviceFactory, using ServerEndpoint's
        // base URL as it stands at that moment.
        this.api = this.serviceFactory.createMailApi();
    }

    @Override
    public void setRefreshPending(boolean pending) {
        this.refreshPending = pending;
    }


    /***********************
     **         Fetch     **
     ***********************/

    private MiddlewareAccountRto fetchAccount(Map<String, String> map) throws IOException {
        // Both account lookups send their form map to the autoconfig endpoint. Each map carries
        // action=get and the current session id.
        return LoganSquare.parse(executeForString(api.fetchAutoconfig(map)), MiddlewareAccountRto.class);
    }

    @Override
    public MiddlewareAccountRto getAccountByCredentials(String email, String password, String forceSecure) throws Exception {
        // ImmutableMap.of rejects null values, so a null email, password, forceSecure or session
        // id fails before any request is made.
        return fetchAccount(ImmutableMap.of("email", email, "password", password, "force_secure", forceSecure, "action", "get", "session", sessionManager.getSessionId()));
    }

    @Override
    public MiddlewareAccountRto getAccountByOAuth(String id) throws Exception {
        return fetchAccount(ImmutableMap.of("oauth", id, "action", "get", "session", sessionManager.getSessionId()));
    }


    /***********************
     **        Account    **
     ***********************/

    @Override
    public MiddlewareAccountRto createAccount(MiddlewareAccountSto account) throws Exception {
        // The account is serialized to JSON for the body. The three account calls differ only in
        // endpoint and result type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), LoganSquare.serialize(account));
        return LoganSquare.parse(executeForString(api.createAccount(body)), MiddlewareAccountRto.class);
    }

    @Override
    public MiddlewareAccountRto updateAccount(MiddlewareAccountSto account) throws Exception {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), LoganSquare.serialize(account));
        return LoganSquare.parse(executeForString(api.updateAccount(body)), MiddlewareAccountRto.class);
    }

    @Override
    public ValidateRto validateAccount(MiddlewareAccountSto account) throws Exception {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), LoganSquare.serialize(account));
        return LoganSquare.parse(executeForString(api.validateAccount(body)), ValidateRto.class);
    }


    /***********************
     **         Initial   **
     ***********************/

    @Override
    public OAuthInitializationRto initOAuth(String id, String type) throws Exception {
        // Parsed straight from the stream, and the body is closed by try-with-resources
        // afterwards. The second argument is sent as the displayName query parameter.
        try (ResponseBody body = executeForBody(api.initOAuth(id, type))) {
            return LoganSquare.parse(body.byteStream(), OAuthInitializationRto.class);
        }
    }

    @Override
    public void deleteOAuthAccount(String id) throws Exception {
        // Only the error checks matter here; the reply text is discarded.
        this.executeForString(api.deleteOAuthAccount(id));
    }

    @Override
    public OAuthCallbackRto getOAuthCallback(String callback) throws Exception {
        // Passed through @Url, so Retrofit uses an absolute callback URL as given and resolves a
        // relative one against the API base URL.
        return LoganSquare.parse(executeForString(api.fetchUrl(callback)), OAuthCallbackRto.class);
    }

    @Override
    public ResponseBody fetchRaw(String url) throws Exception {
        if (url.startsWith("/")) {
            url = ServerEndpoint.getActiveUrl() + url;
        }
        // The body is returned open, so the caller must close it.
        return this.executeForBody(api.fetchRawUrl(url));
    }


    /***********************
     **         Send      **
     ***********************/

    @Override
    public SendRto sendMail(int key, MailDto mail, String idMailOrig, List<MailContactDto> contacts, List<MailAttachmentDto> attachments, String subject, String sFolderId) throws Exception {
        // The mail's references, title and forwarded flag come from the MailDto; the other builder
        // arguments are passed through from the caller, with key first.
        return sendRequest(SendRequestBuilder.buildSendRequest(key, mail.getReferences(), mail.getTitle(), idMailOrig, contacts, subject, sFolderId, mail.isForwarded()), attachments);
    }

    @Override
    public SendRto sendDraft(MailDto mail, String idMailOrig, List<MailContactDto> contacts, List<MailAttachmentDto> attachments, String subject, String sFolderId) throws Exception {
        // Drafts pass 3 as the builder's first argument, then setFlags(4) is applied before
        // sending.
        SendSto send = SendRequestBuilder.buildSendRequest(3, mail.getReferences(), mail.getTitle(), idMailOrig, contacts, subject, sFolderId, mail.isForwarded());
        send.setFlags(4);

        return sendRequest(send, attachments);
    }


    /***********************
     **      Assemble     **
     ***********************/

    MultipartBody.Part buildPart(OutboxCache cache, DiskCache attachmentCache, int index, MailAttachmentDto attachment) throws IOException {
        // Named after the attachment's index, matching sendRequest's numbering.
        String fieldName = "file_" + index;
        // Only the value "inline" changes handling below. A null or any other disposition takes
        // the form-data path.
        String attachmentDisposition = attachment.getDisposition() != null ? attachment.getDisposition() : "application/octet-stream";

        RequestBody fileBody;
        // rewrite attachment body
        File attFile;

        String path = attachment.getPath();
        String mimeType = attachment.getContentType();

        // A path is used only when the attachment has no cache id. With a cache id the outbox
        // cache file is sent, even if a path is also set.
        if (path != null && attachment.getCacheId() == null) {
            // Paths inside the attachment cache directory are resolved through the cache's entry
            // lookup instead of being opened directly.
            if (path.startsWith(attachmentCache.getDirectoryPath())) {
                // use cached source file
                attFile = attachmentCache.getEntryFile(path);
            } else {
                // otherwise, use original source file
                attFile = new File(path);
            }
            // MediaType.parse returns null for a content type it cannot parse, and the part is
            // then sent without a content type.
            fileBody = RequestBody.create(MediaType.parse(mimeType), attFile);
        } else {
            attFile = cache.getFile(attachment.getCacheId());
            fileBody = RequestBody.create(MediaType.parse(mimeType), attFile);
        }

        if ("inline".equals(attachmentDisposition)) {
            // Inline parts get a hand-built Content-Disposition header. For example, index 0 and
            // file a.png give: inline; name="file_0"; filename="a.png".
            Headers headers = Headers.of("Content-Disposition", attachmentDisposition + "; name=\"" + fieldName + "\"; filename=\"" + attachment.getFilename() + "\"");
            return MultipartBody.Part.create(headers, fileBody);
        } else {
            // otherwise, leave it
            return MultipartBody.Part.createFormData(fieldName, attachment.getFilename(), fileBody);
        }
    }

    MultipartBody.Part buildJsonPart(SendSto send) throws IOException {
        // The serialized SendSto is sent as the plain form field json_0.
        return MultipartBody.Part.createFormData("json_0", LoganSquare.serialize(send));
    }
}
