/*
 * Connects the compose web page to native code. The page calls methods annotated with
 * JavascriptInterface, and respondSuccess, respondError and getResource repost their work onto the
 * thread whose looper created the bridge. The bridge also holds script snippets and URLs read from
 * string resources, which native callers evaluate in the page. Calls are tracked by ids from
 * generateCallId: a caller registers an ApiCallType for an id, and the page's success answer for
 * that id is HTML-escaped and passed to the matching presenter setter. getResource downloads an
 * inline resource with OkHttp, writes it to the cache directory under a key derived from its URL,
 * and hands an InlineResource back to the presenter.
 */
package app.compose;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;

import com.bravolio.mail.application.OxMail;
import com.bravolio.mobile.oxmail.R;

import app.di.ServiceLocator;
import app.log.TimberLogger;
import app.mail.SanitizingRequestBuilder;
import app.network.session.BaseMailSession;
import app.network.session.LoginRequiredListener;
import app.util.CacheKeys;
import app.util.FileUtils;
import app.util.HtmlUtils;

import dagger.Lazy;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Bridges between compose functionality in HTML & Javascript and Java functionality.
 *
 * This class is entitled on sending and receiving / responding to and from the JavaScript file(s)
 * relevant for composing. It will be used exclusively for calling functions via JavaScript and for
 * receiving data that has been collected by JavaScript scripts.
 */
public class MailJsBridge {
    public enum ApiCallType {
        GET_MAIL_AND_SEND, GET_MAIL_AND_DRAFT, GET_MAIL_AND_HASH
    }

    /**
     * Call id of the page's initial call. handleSuccess sends id 0 to onPostInit instead of the
     * pending table, and generated ids start at 2.
     */
    public static final int API_INIT = 0;
    /**
     * Marks the fallback copy that handleResource writes for a non-gzip body when the main cache
     * file is absent.
     */
    public static final String BACKUP_SUFFIX = "-backup";

    public static final String FILE_CACHE_URL_PREFIX = "file:///";
    /**
     * Resolved once when the class loads; if the application or its cache directory is
     * unavailable, it logs an error and falls back to an empty string.
     */
    private static final String cacheDir = resolveCacheDir();

    public Lazy<OkHttpClient> httpClient;
    public BaseMailSession sessionFlow;
    private LoginRequiredListener session;
    /**
     * Maps call ids to the kind of result expected. An id with no entry gets only logging when its
     * success arrives, and handled entries are removed.
     */
    private Map<Integer, ApiCallType> pendingResponses = new HashMap<>();
    private final Object lock = new Object();
    /**
     * Next id to hand out; generateCallId reads and advances it under lock.
     */
    private int callId = 2;

    // URLs
    private String htmlSource;
    private String interfaceIdentifier;

    // static scripts from strings.xml
    private String userAgent;
    private String apiInit;
    private String apiInitFull;
    private String apiInitContact;
    private String apiSetTopInset;
    private String apiSetBottomInset;
    private String apiRespondSuccess;
    private String apiRespondError;
    private String apiReset;
    private String apiFormatting;
    private String apiSetContentEditable;
    private String apiGetHtmlMail;

    // dynamically assembled values
    private String forwardHeader;
    private String replyHeader;
    private String forwardTranslation;
    private String replyTranslation;

    /**
     * Shared builder: each handleResource call sets a new url on it before building, so any other
     * settings carry over between requests.
     */
    private final Request.Builder requestFactory = new SanitizingRequestBuilder();
    /**
     * Created with the constructing thread's looper, so the bridge must be built on a thread that
     * has one; all posted work runs there.
     */
    private Handler handler = new Handler();
    private ComposeView presenter;

    public static final String API_FORMATTING_BOLD = "api.formats.BOLD";
    public static final String API_FORMATTING_ITALIC = "api.formats.ITALIC";
    public static final String API_FORMATTING_UNDERLINE = "api.formats.UNDERLINE";

    public MailJsBridge(Context context) {
        // sessionFlow is read on the next line, so injection has to come first.
        ServiceLocator.getInstance().injectUiTarget3(this);
        session = sessionFlow.getSessionListener();

        // With a null context, every resource string stays null, and so do the script, URL and
        // translation getters.
        if (context != null) {
            userAgent = context.getString(R.string.web_useragent);
            htmlSource = context.getString(R.string.web_url);
            apiInit = context.getString(R.string.web_script);
            apiInitFull = context.getString(R.string.web_script_full);
            apiInitContact = context.getString(R.string.web_script_contact);
            apiSetTopInset = context.getString(R.string.web_set_top_inset);
            apiSetBottomInset = context.getString(R.string.web_set_bottom_inset);
            apiRespondSuccess = context.getString(R.string.web_respond_success);
            apiRespondError = context.getString(R.string.web_respond_error);
            apiGetHtmlMail = context.getString(R.string.web_get_html_mail);
            apiReset = context.getString(R.string.web_reset);
            apiFormatting = context.getString(R.string.web_formatting);
            apiSetContentEditable = context.getString(R.string.web_set_content_editable);
            interfaceIdentifier = context.getString(R.string.web_api);

            forwardHeader = context.getString(R.string.web_forward_header);
            replyHeader = context.getString(R.string.web_reply_header);

            String forwardTitle = context.getString(R.string.compose_forward_title);
            // Each label gets a trailing colon before it goes into the forward template.
            String forwardFrom = context.getString(R.string.compose_forward_from) + ":";
            String forwardReplyTo = context.getString(R.string.compose_forward_replyTo) + ":";
            String forwardTo = context.getString(R.string.compose_forward_to) + ":";
            String forwardCc = context.getString(R.string.compose_forward_cc) + ":";
            String forwardSubject = context.getString(R.string.compose_forward_subject) + ":";
            String forwardDate = context.getString(R.string.compose_forward_date) + ":";
            String forwardString = context.getString(R.string.web_script_forward_translations);
            if (forwardString != null) {
                // The forward template takes seven arguments in this order: title, from, reply-to,
                // to, cc, subject, date.
                forwardTranslation = String.format(forwardString, forwardTitle, forwardFrom, forwardReplyTo, forwardTo, forwardCc, forwardSubject, forwardDate);
            }

            String replyTitle = context.getString(R.string.compose_reply_translation);
            String replyString = context.getString(R.string.web_script_reply_translations);
            if (replyString != null) {
                replyTranslation = String.format(replyString, replyTitle);
            }
        }
    }

    /**
     * True only if a backup existed and was removed; handleResource uses this to decide whether to
     * log the cleanup.
     */
    private boolean deleteBackup(String path) {
        File backup = new File(path + BACKUP_SUFFIX);
        return backup.exists() && backup.delete();
    }

    /**
     * Writes the body next to the main path with the backup suffix, e.g. /cache/K.1-backup for
     * /cache/K.1, unless that file already exists; the main path is left untouched.
     */
    private void backupIfMissing(Response response, String path) {
        path += BACKUP_SUFFIX;
        if (!new File(path).exists()) {
            saveBody(response, path);
        }
    }

    private static String resolveCacheDir() {
        try {
            return OxMail.getInstance().getCacheDir().getAbsolutePath();
        } catch (NullPointerException e) {
            TimberLogger.error("Cache dir not found");
            return "";
        }
    }

    /**
     * Logs the failed call, then clears the presenter's fields. A registered pending entry for
     * this id is not removed.
     */
    private void respondWithError(int callId, String returnedJson) {
        logCall(true, "respondError", callId, returnedJson);
        if (presenter == null) {
            return;
        }
        presenter.clearFields();
    }

    private void onPostInit(String jsonReturnValue) {
        presenter.showMessage(jsonReturnValue);
    }

    /**
     * Removes the entry before dispatching, so each registration is handled once. Every listed
     * type escapes the result with HtmlUtils, then SEND goes to setSubject, DRAFT to setTitle and
     * HASH to setBody.
     */
    private void handleReturnValue(int callId, String jsonReturnValue) {
        ApiCallType serverApiCallType = pendingResponses.get(callId);
        pendingResponses.remove(callId);

        switch (serverApiCallType) {
            case GET_MAIL_AND_SEND:
                jsonReturnValue = encodeResult(jsonReturnValue);
                presenter.setSubject(jsonReturnValue);
                break;
            case GET_MAIL_AND_DRAFT:
                jsonReturnValue = encodeResult(jsonReturnValue);
                presenter.setTitle(jsonReturnValue);
                break;
            case GET_MAIL_AND_HASH:
                jsonReturnValue = encodeResult(jsonReturnValue);
                presenter.setBody(jsonReturnValue);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the network response's Content-Encoding, because OkHttp may strip that header from the
     * final response after decompressing the body itself.
     */
    private boolean isGzipBody(Response response) {
        Response networkResponse = response.networkResponse();
        return networkResponse != null && isGzipEncoded(networkResponse);
    }

    private boolean isGzipEncoded(Response response) {
        String contentEncoding = response.header("Content-Encoding");
        return contentEncoding != null && contentEncoding.contains("gzip");
    }

    /**
     * Checks the response that preceded a redirect or retry, if any. handleResource treats either
     * gzip signal as enough.
     */
    private boolean isGzipResponse(Response response) {
        Response priorResponse = response.priorResponse();
        return priorResponse != null && isGzipEncoded(priorResponse);
    }

    private void logCall(boolean fromJava, String jsOrJava, int callId, String message) {
        String nativeOrWeb = fromJava ? "Response to Java" : "Call from JS";
        TimberLogger.debug(nativeOrWeb + " - " + jsOrJava + " | ID " + callId + " | ARGS: " + message);
    }

    /**
     * Posts to the handler because OkHttp callbacks run on its dispatcher threads. A null resource
     * reports failure for that call id.
     */
    private void notifyResourceLoaded(int callId, InlineResource resource) {
        String resultInfo = resource != null ? "Successful" : "Failed";
        logCall(false, "handleResource -> onResourceLoadingFinished", callId, resultInfo);
        handler.post(() -> {
            if (presenter == null) {
                return;
            }
            presenter.updateItem(callId, resource);
        });
    }

    private String encodeResult(String result) {
        return HtmlUtils.escapeHtml(result);
    }

    /**
     * Never overwrites: if the file exists, the body is not read at all. requireNonNull throws if
     * the response has no body.
     */
    private void saveBody(Response response, String path) {
        if (new File(path).exists()) {
            return;
        }
        FileUtils.writeStreamToFile(path, Objects.requireNonNull(response.body()).byteStream());
    }

    /**
     * Changes only the URL, so the local path now names the backup copy while cid and file name
     * stay derived from the original request.
     */
    private void moveToBackup(InlineResource resource) {
        String backupUrl = resource.getUrl() + BACKUP_SUFFIX;
        resource.setUrl(backupUrl);
    }

    public String buildFilePath(String url, boolean isGzipFormat) {
        // The key comes from the remote URL, plus .2 for gzip or .1 otherwise, so both forms of
        // one URL land in separate files, e.g. K.2 and K.1 in the cache directory.
        String fileName = CacheKeys.buildCacheKey(url) + (isGzipFormat ? ".2" : ".1");
        return cacheDir + File.separator + fileName;
    }

    public int generateCallId() {
        // synchronized access avoids duplicate ids
        synchronized (lock) {
            // Returns the value before incrementing, so the first call after construction or
            // resetCallId yields 2.
            int callId = this.callId;
            this.callId = callId + 1;
            return callId;
        }
    }

    public String getApiFormatting() {
        return apiFormatting;
    }

    public String getApiGetHtmlMail() {
        return apiGetHtmlMail;
    }

    public String getApiInit() {
        return apiInit;
    }

    public String getApiInitContact() {
        return apiInitContact;
    }

    public String getApiInitFull() {
        return apiInitFull;
    }

    public String getApiInitTranslationForward() {
        return forwardTranslation;
    }

    public String getApiInitTranslationReply() {
        return replyTranslation;
    }

    public String getApiReset() {
        return apiReset;
    }

    public String getApiRespondError() {
        return apiRespondError;
    }

    public String getApiRespondSuccess() {
        return apiRespondSuccess;
    }

    public String getApiSetBottomInset() {
        return apiSetBottomInset;
    }

    public String getApiSetContentEditable() {
        return apiSetContentEditable;
    }

    public String getApiSetTopInset() {
        return apiSetTopInset;
    }

    /**
     * A new callback on each call that ignores the script result, for evaluateJavascript calls
     * whose value is not needed.
     */
    public ValueCallback<String> getDummyCallback() {
        return new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
            }
        };
    }

    public String getForwardHeader() {
        return forwardHeader;
    }

    public String getHtmlSource() {
        return htmlSource;
    }

    public String getInterfaceIdentifier() {
        return interfaceIdentifier;
    }

    public String getReplyHeader() {
        return replyHeader;
    }

    @JavascriptInterface
    public void getResource(int callId, String url) {
        // The page calls this on a WebView binder thread; posting moves the request setup to the
        // handler's thread.
        handler.post(() -> handleResource(callId, url));
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void handleResource(int callId, String url) {
        // The session listener is notified before every resource request, whatever its outcome.
        session.onLoginRequired();
        Request request = requestFactory.url(url).build();
        httpClient.get().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                logCall(false, "handleResource -> onFailure", callId, url);
                notifyResourceLoaded(callId, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                logCall(false, "handleResource -> onResponse", callId, url);
                // Responses outside 2xx report failure and write nothing to disk.
                if (!response.isSuccessful()) {
                    notifyResourceLoaded(callId, null);
                    return;
                }

                boolean isGzipFormat = isGzipResponse(response) || isGzipBody(response);
                String actualPath = buildFilePath(url, isGzipFormat);
                File file = new File(actualPath);

                // A gzip body goes straight to the main path. For any other body, only the backup
                // path is written, and only when the main file is absent.
                if (isGzipFormat) {
                    logCall(false, "handleResource -> saveToCache", callId, "GZIP response -> Custom caching is used");
                    saveBody(response, actualPath);
                    response.close();
                } else {
                    if (!file.exists()) {
                        backupIfMissing(response, actualPath);
                    }
                    response.close();
                }

                // Headers are read after close; they are already in memory, and only the body
                // stream is released.
                String localUrl = FILE_CACHE_URL_PREFIX + actualPath;
                String contentType = response.header("Content-Type");
                String contentDisposition = response.header("Content-Disposition");
                InlineResource wto = new InlineResource(localUrl, url, contentType, contentDisposition);

                // If the main file is still missing, the resource is pointed at the backup copy;
                // otherwise any leftover backup for that path is deleted. Either way the presenter
                // receives the resource.
                if (!file.exists()) {
                    moveToBackup(wto);
                    notifyResourceLoaded(callId, wto);
                } else {
                    if (deleteBackup(actualPath)) {
                        logCall(false, "handleResource -> cleanUpBackupFileIfExist", callId, url);
                    }
                    notifyResourceLoaded(callId, wto);
                }
            }
        });
    }

    public void handleSuccess(int callId, String jsonReturnValue) {
        if (presenter == null) {
            return;
        }

        if (callId == API_INIT) {
            logCall(true, "handleSuccess -> handlePostInit", callId, jsonReturnValue);
            onPostInit(jsonReturnValue);
        } else {
            logCall(true, "handleSuccess", callId, jsonReturnValue);
            // The first success with any id other than API_INIT switches the presenter into
            // sending and opens the file picker; later successes skip this while it stays in
            // sending.
            if (!presenter.isSending()) {
                presenter.setSending(true);
                presenter.openFilePicker();
            }
            if (pendingResponses.containsKey(callId)) {
                logCall(true, "handleSuccess -> handleResponsesWithReturnValue", callId, jsonReturnValue);
                handleReturnValue(callId, jsonReturnValue);
            }
        }
    }

    /** @noinspection unused*/
    @JavascriptInterface
    public void onLog(int callId, String javascriptLog) {
        // The call id is ignored; only the page's message is logged at info level.
        TimberLogger.info(javascriptLog);
    }

    public void registerResponseHandlingForCallId(int callId, ApiCallType serverApiCallType) {
        // Registering the same id again replaces the earlier type.
        pendingResponses.put(callId, serverApiCallType);
    }

    public void resetCallId() {
        // Restarts numbering at 2; entries already in pendingResponses are not cleared here.
        this.callId = 2;
    }

    /** @noinspection unused*/
    @JavascriptInterface
    public void respondError(int callId, String returnedJson) {
        // Posted so the log and clearFields run on the handler's thread, not the WebView's binder
        // thread.
        handler.post(() -> respondWithError(callId, returnedJson));
    }

    /** @noinspection unused*/
    @JavascriptInterface
    public void respondSuccess(int callId, String jsonReturnValue) {
        // Posted for the same reason, so presenter calls and pendingResponses access happen on the
        // handler's thread.
        handler.post(() -> handleSuccess(callId, jsonReturnValue));
    }

    public void setPresenter(ComposeView presenter) {
        this.presenter = presenter;
    }
}
