/*
 * Runs the autodiscovery request synchronously and reports failures as BackendException. I/O
 * errors are wrapped, and non-2xx replies use the parsed error body when it parses. A 2xx body
 * that carries an error code is mapped to a status number. Only a body with a result, a result URL
 * and no error yields the URL.
 */
package app.mail.autodiscovery;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bravolio.mail.rto.AutoDiscoveryRto;
import com.bravolio.mail.rto.ErrorRto;

import app.di.ServiceLocator;

import app.mail.BackendException;

import java.io.IOException;

import lombok.NonNull;

import retrofit2.Call;
import retrofit2.Response;

public class AutoDiscoveryClientImpl implements AutoDiscoveryClient {
    @NonNull
    private final AutoDiscoveryApi api;

    public AutoDiscoveryClientImpl(AutoDiscoveryApi autoDiscoveryApi) {
        this.api = autoDiscoveryApi;
        ServiceLocator.getInstance().injectPresenterTarget10(this);
    }

    private <T> T unwrap(Call<T> call) throws BackendException {
        return executeAndCheck(call).body();
    }

    /**
     * Codes other than the four listed fall to status 1000, the same status discover uses for
     * empty or incomplete replies.
     */
    private BackendException mapError(AutoDiscoveryRto.Error serverError) {
        String code = serverError.getCode();
        switch (code) {
            case "EMAIL_MALFORMED":
                return BackendException.withStatus(12);
            case "BLACKLISTED":
                return BackendException.withStatus(9);
            case "NOTHING_FOUND":
                return BackendException.withStatus(11);
            case "APPSUITE_MAINTENANCE":
                return BackendException.withStatus(999);
            default:
                return BackendException.withStatus(1000);
        }
    }

    /**
     * Any failure while reading or parsing the error body, including an absent one, yields null.
     * The caller then throws the generic status with code 1000.
     */
    private ErrorRto parseErrorBody(Response<?> response) throws BackendException {
        try {
            return LoganSquare.parse(response.errorBody().byteStream(), ErrorRto.class);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * A null response gives status 101, a 2xx response is returned as is, and any other code is
     * thrown with the server's error details when they parse.
     */
    private <T> Response<T> executeAndCheck(Call<T> call) throws BackendException {
        Response<T> response;
        try {
            response = call.execute();
            if (response == null) {
                throw BackendException.withStatus(101);
            } else if (response.isSuccessful()) {
                return response;
            } else {
                int code = response.code();
                ErrorRto errorRto = parseErrorBody(response);
                if (errorRto != null) {
                    throw BackendException.fromErrorRto(code, errorRto);
                }
                throw BackendException.withStatusAndCode(code, 1000);
            }
        } catch (BackendException e) {
            throw e;
        } catch (IOException e) {
            throw BackendException.fromCause(e);
        }
    }

    @Override
    public String discover(String email, boolean dev) throws IOException {
        AutoDiscoveryRto autoDiscoveryRto = unwrap(this.api.fetchConfig(email, dev));
        if (autoDiscoveryRto == null) {
            throw BackendException.withStatus(1000);
        } else if ((autoDiscoveryRto.getResult() == null || autoDiscoveryRto.getResultUrl() == null) && autoDiscoveryRto.getError() == null) {
            throw BackendException.withStatus(1000);
        } else if (autoDiscoveryRto.getError() != null) {
            throw mapError(autoDiscoveryRto.getError());
        } else {
            return autoDiscoveryRto.getResultUrl();
        }
    }
}
