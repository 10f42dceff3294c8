/*
 * Wraps backend failures in one IOException subtype that carries an optional HTTP status, an
 * internal numeric code and, when available, the parsed server error body or middleware error.
 * Factory methods build instances from a status, a parsed ErrorRto, a middleware error or a
 * lower-level cause, and server code strings become internal codes through
 * NetworkConstants.ERROR_CODES. The static predicates accept any Throwable and answer false or
 * null for anything that is not a BackendException, so callers can test an error without casting
 * it first. readErrorRto and isAuthFailure work on a raw Retrofit error response before any
 * exception exists.
 */
package app.mail;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bravolio.mail.backend.certificate.PinningInterceptor;
import com.bravolio.mail.rto.ErrorRto;
import com.bravolio.mail.rto.MiddlewareErrorRto;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.Objects;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import retrofit2.Response;

@Getter
@ToString
@EqualsAndHashCode(callSuper = true)
public class BackendException extends IOException {

    public static BackendException withStatus(int status) {
        return new BackendException(null, status, null);
    }

    public static BackendException withStatusAndCode(int status, int internalCode) {
        return new BackendException(status, internalCode, null);
    }

    /**
     * A non-null errorRto is required because its code is looked up at once; for example code
     * "MSG-1016" yields internal code 13, while a code missing from NetworkConstants.ERROR_CODES,
     * or a null code, yields 999.
     */
    public static BackendException fromErrorRto(int status, ErrorRto errorRto) {
        return new BackendException(status,
                BackendException.internalCodeOf(errorRto), null, errorRto);
    }

    public static BackendException fromMiddlewareError(int status, MiddlewareErrorRto errorRto) {
        return new BackendException(status, errorRto);
    }

    /**
     * Cause-based instances have no HTTP status and carry internal code 1000; the predicates
     * further down tell them apart by the type of the cause.
     */
    public static BackendException fromCause(Throwable cause) {
        return new BackendException(null, 1000, cause);
    }

    public static BackendException malformedResponse() {
        return fromCause(new MalformedResponseException());
    }

    public static BackendException connectionFailure() {
        return fromCause(new ConnectionException());
    }

    /**
     * Only a 401, or a 400 whose error body parses to an ErrorRto with code "2", counts as an auth
     * failure. A successful response, any other status, or a 400 body that cannot be parsed gives
     * false.
     */
    public static boolean isAuthFailure(Response<?> response) {
        if (response.isSuccessful()) {
            return false;
        }
        switch (response.code()) {
            case HttpURLConnection.HTTP_UNAUTHORIZED:
                return true;
            case HttpURLConnection.HTTP_BAD_REQUEST:
                ErrorRto errorRto = readErrorRto(response);
                return errorRto != null && ERROR_CODE_SESSION.equals(errorRto.getCode());
        }
        return false;
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String ERROR_CODE_SESSION = "2";

    /**
     * Null when no HTTP status was given; hasStatus compares with Objects.equals, so a null status
     * simply fails to match instead of throwing on unboxing.
     */
    private final Integer statusCode;
    private final int internalCode;
    private final MiddlewareErrorRto middlewareErrorRto;

    /**
     * Set only by the constructor behind fromErrorRto and null for every other factory; the field
     * is public and not final, so it can also be assigned from outside.
     */
    public ErrorRto errorRto;

    protected BackendException(Integer statusCode, MiddlewareErrorRto middlewareErrorRto) {
        this(statusCode, internalCodeOfMiddleware(middlewareErrorRto), middlewareErrorRto, null);
    }

    private BackendException(Integer statusCode, int internalCode, MiddlewareErrorRto middlewareErrorRto, Throwable cause) {
        super(cause);
        this.statusCode = statusCode;
        this.internalCode = internalCode;
        this.middlewareErrorRto = middlewareErrorRto;
    }

    private BackendException(Integer statusCode, int internalCode, Throwable cause) {
        super(cause);
        this.statusCode = statusCode;
        this.internalCode = internalCode;
        this.middlewareErrorRto = null;
    }

    private BackendException(Integer statusCode, int internalCode, Throwable cause, ErrorRto errorRto) {
        super(cause);
        this.statusCode = statusCode;
        this.internalCode = internalCode;
        this.middlewareErrorRto = null;
        this.errorRto = errorRto;
    }

    public static ErrorRto getErrorRto(Throwable e) {
        return BackendException.isBackendException(e) ?
                ((BackendException) e).errorRto : null;
    }

    public static boolean isBackendException(Throwable e) {
        return e instanceof BackendException;
    }

    public static boolean hasErrorRto(Throwable e) {
        return BackendException.isBackendException(e) && ((BackendException) e).errorRto != null;
    }

    public static boolean hasMiddlewareError(Throwable e) {
        return BackendException.isBackendException(e) && ((BackendException) e).middlewareErrorRto != null;
    }

    /**
     * True when the status equals any of the given values, so hasStatus(e, 503, 504) is true for
     * status 504. With no values, or for a non-BackendException, the result is false.
     */
    public static boolean hasStatus(Throwable e, Integer... values) {
        if (isBackendException(e)) {
            BackendException backendException = (BackendException) e;
            for (Integer number : values) {
                if (Objects.equals(backendException.getStatusCode(), number)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasCode(Throwable e, Integer... values) {
        if (isBackendException(e)) {
            BackendException backendException = (BackendException) e;
            for (Integer number : values) {
                if (Objects.equals(backendException.getInternalCode(), number)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Any failure, whether a missing error body, an unreadable stream or invalid JSON, is
     * swallowed and reported as null, so callers need only a null check.
     */
    public static ErrorRto readErrorRto(Response<?> response) {
        try {
            return LoganSquare.parse(readBody(response.errorBody()), ErrorRto.class);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Decodes a copy of the buffered bytes, so the body's own buffer still holds them and the
     * error body can still be read afterwards.
     */
    private static String readBody(ResponseBody body) throws IOException {
        Buffer buffer = readBuffer(body);
        Charset charset = charsetOf(body);
        return buffer.clone().readString(charset);
    }

    private static Buffer readBuffer(ResponseBody body) throws IOException {
        BufferedSource source = body.source();
        // Requesting Long.MAX_VALUE bytes buffers the entire body in memory before it is decoded.
        source.request(Long.MAX_VALUE);
        return source.getBuffer();
    }

    /**
     * Uses the charset parameter of the Content-Type header when there is one and UTF-8 otherwise,
     * including when the body has no Content-Type at all.
     */
    private static Charset charsetOf(ResponseBody body) {

        MediaType contentType = body.contentType();
        if (contentType != null) {
            return contentType.charset(UTF8);
        } else {
            return UTF8;
        }
    }

    /**
     * Returns the isWarning flag of the attached ErrorRto when there is one, otherwise that of the
     * middleware error. It is false when neither is attached, and the ErrorRto is checked first.
     */
    public static boolean isErrorFlagged(Throwable e) {
        if (hasErrorRto(e)) {
            return getErrorRto(e).isWarning();
        } else if (hasMiddlewareError(e)) {
            return getMiddlewareError(e).isWarning();
        } else {
            return false;
        }
    }

    private static int internalCodeOf(ErrorRto errorRto) {
        return internalCodeOf(errorRto.getCode());
    }

    private static int internalCodeOfMiddleware(MiddlewareErrorRto errorRto) {
        return internalCodeOf(errorRto.getCode());
    }

    private static int internalCodeOf(String code) {
        Integer internal = NetworkConstants.ERROR_CODES.get(code);
        return internal == null ? 999 : internal;
    }

    public static boolean hasStatusCode(Throwable e) {
        return isBackendException(e) && ((BackendException) e).getStatusCode() != null;
    }

    public static Boolean hasCertificateError(Throwable e) {
        if (isBackendException(e)) {
            Throwable cause = ((BackendException) e).getCause();
            return cause != null && cause instanceof PinningInterceptor.PinningException;
        }
        return false;
    }

    public static boolean isMalformedResponse(Throwable e) {
        if (isBackendException(e)) {
            Throwable cause = ((BackendException) e).getCause();
            if (cause != null) {
                return cause instanceof MalformedResponseException;
            }
        }
        return false;
    }

    public static boolean isConnectionFailure(Throwable e) {
        if (isBackendException(e)) {
            Throwable cause = ((BackendException) e).getCause();
            if (cause != null) {
                return cause instanceof ConnectionException;
            }
        }
        return false;
    }

    /**
     * A cause that is any IOException makes the error retryable, which already covers the
     * ConnectionException and MalformedResponseException made by connectionFailure and
     * malformedResponse. Without one, status 410, 503 or 504, status 400 with internal code 900,
     * or internal code 13 or 14 make it retryable.
     */
    public static boolean isRetryable(Throwable e) {
        if (isBackendException(e)) {
            Throwable cause = ((BackendException) e).getCause();
            return (cause != null && cause instanceof IOException)
                    || isGoneOrInvalid(e)
                    || isServiceUnavailable(e)
                    || isGatewayTimeout(e)
                    || isForbidden(e)
                    || isNotFound(e)
                    || isMalformedResponse(e);
        }
        return false;
    }

    /**
     * Tests the exception itself rather than a cause, so a RateLimitException wrapped by fromCause
     * gives false here while isRetryable gives true for the wrapper.
     */
    public static boolean isRateLimited(Throwable e) {
        return e instanceof RateLimitException;
    }

    public static Boolean isServiceUnavailable(Throwable e) {
        return BackendException.hasStatus(e, HttpURLConnection.HTTP_UNAVAILABLE);
    }

    public static Boolean isGatewayTimeout(Throwable e) {
        return BackendException.hasStatus(e, HttpURLConnection.HTTP_GATEWAY_TIMEOUT);
    }

    private static boolean isNotFound(Throwable e) {
        return BackendException.hasCode(e, 14);
    }

    private static boolean isForbidden(Throwable e) {
        return BackendException.hasCode(e, 13);
    }

    public static boolean isTransient(Throwable e) {
        return BackendException.hasCode(e, 1, 6);
    }

    /**
     * Status 410 alone is enough; status 400 qualifies only together with internal code 900, which
     * ERROR_CODES maps from server code "900".
     */
    public static Boolean isGoneOrInvalid(Throwable e) {
        return BackendException.hasStatus(e, HttpURLConnection.HTTP_GONE)
                || (BackendException.hasStatus(e, HttpURLConnection.HTTP_BAD_REQUEST)
                && BackendException.hasCode(e, 900));
    }

    public static MiddlewareErrorRto getMiddlewareError(Throwable e) {
        return BackendException.isBackendException(e) ?
                ((BackendException) e).middlewareErrorRto : null;
    }

    private static class ConnectionException extends IOException {

    }

    public static class MalformedResponseException extends IOException {

    }

    public static class RateLimitException extends IOException {

        int retryAfter;

        public int getRetryAfter() {
            return retryAfter;
        }
    }

}
