/*
 * Retrofit call adapter factory that adds one automatic re-login and retry to service methods
 * marked with @Subscribe. For each service method Retrofit calls get(), which looks for the
 * annotation and wraps the next adapter in the chain. At adapt time, a marked method's Call is
 * wrapped in ExecutorCallbackCall before the delegate adapter sees it. On a synchronous execute
 * that hits an auth failure, the wrapper clears and re-creates the shared SessionHandler session,
 * then runs a fresh clone of the request once.
 */
package app.mail.api;

import app.annotation.Subscribe;
import app.mail.BackendException;
import app.network.session.SessionHandler;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ExecutorCallAdapterFactory extends CallAdapter.Factory {

    /**
     * Only its dispatcher's executor service is used, in get().
     */
    private final OkHttpClient client;
    /**
     * Shared session handler that every wrapped call clears and logs in again after an auth
     * failure.
     */
    private final SessionHandler session;

    private ExecutorCallAdapterFactory(OkHttpClient client, SessionHandler session) {
        this.client = client;
        this.session = session;
    }

    public static ExecutorCallAdapterFactory create(OkHttpClient client,
                                             SessionHandler session) {
        return new ExecutorCallAdapterFactory(client, session);
    }

    /** Wraps calls of {@link Subscribe}-annotated methods so they retry after a session refresh. */
    private CallAdapter adaptCall(final boolean subscribed, final CallAdapter delegate,
                                  final ExecutorService callbackExecutor) {

        // The anonymous adapter keeps the delegate's response type, so the return type is still
        // decided by the adapter further down the chain.
        return new CallAdapter() {
            @Override
            public Type responseType() {
                return delegate.responseType();
            }

            @Override
            public Object adapt(Call call) {
                // Unmarked methods pass the original call through untouched, so they get no retry
                // at all.
                return delegate.adapt(subscribed
                        ? new ExecutorCallbackCall<>(call, callbackExecutor, session)
                        : call);
            }
        };
    }

    @Override
    public CallAdapter get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        boolean subscribed = false;
        // The loop does not stop early; any @Subscribe anywhere in the method's annotations marks
        // the method.
        for (Annotation annotation : annotations) {
            if (annotation instanceof Subscribe) {
                subscribed = true;
            }
        }
        // Passing this to nextCallAdapter makes Retrofit skip this factory and return the next
        // matching one, which avoids an endless lookup of itself.
        return adaptCall(subscribed, retrofit.nextCallAdapter(this, returnType, annotations),
                client.dispatcher().executorService());
    }

    public static class ExecutorCallbackCall<T> implements Call<T> {

        private final Call<T> delegate;
        private final ExecutorService callbackExecutor;
        private final SessionHandler session;

        public ExecutorCallbackCall(Call<T> delegate, ExecutorService executor,
                                    SessionHandler manager) {

            this.delegate = delegate;
            this.callbackExecutor = executor;
            this.session = manager;
        }

        private Response<T> retryAfterRefresh() throws IOException {
            // The old session is cleared before login so that login starts fresh; an exception
            // from login propagates to the caller instead of a response.
            session.clearSession(); session.login();
            // A Retrofit call may be executed only once, so the retry runs a clone. Its response
            // is returned as is, even if it is again an auth failure, so there is at most one
            // retry per execute.
            return delegate.clone().execute();
        }

        /** Retries once with a fresh session when the response is unauthorized. */
        @Override
        public Response<T> execute() throws IOException {
            // Only this synchronous path checks for an auth failure.
            final Response<T> response = delegate.execute();
            return BackendException.isAuthFailure(response)
                    ? retryAfterRefresh()
                    : response;
        }

        @Override
        public void enqueue(Callback<T> callback) {
            // Asynchronous calls go straight to the delegate and never get the re-login retry.
            delegate.enqueue(callback);
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public okio.Timeout timeout() {
            return delegate.timeout();
        }

        @Override
        public Call<T> clone() {
            // The clone is wrapped again so that clones also keep the retry behaviour.
            return new ExecutorCallbackCall<>(delegate.clone(), callbackExecutor, session);
        }
    }
}
