/*
 * Holds shared network settings: client timeouts in milliseconds, a logger that routes OkHttp's
 * HTTP log lines to Timber at verbose level, a fixed mail scope list, and the table
 * BackendException uses to turn server error code strings into internal integer codes.
 */
package app.mail;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;
import timber.log.Timber;

public class NetworkConstants {

    public static final long ONE_MINUTE = TimeUnit.MINUTES.toMillis(1);
    public static final long FIVE_MINUTES = TimeUnit.MINUTES.toMillis(5);

    /**
     * Client timeouts in milliseconds: regular requests, and the slower middleware requests
     * (autoconfig, account validation).
     */
    public static final long DEFAULT_CLIENT = ONE_MINUTE;
    public static final long MIDDLEWARE_CLIENT = FIVE_MINUTES;

    public static final HttpLoggingInterceptor.Logger LOGGER = new HttpLoggingInterceptor.Logger() {

        @Override
        public void log(String message) {
            Timber.v(message);
        }

    };

    public static class MailScopes {

        /**
         * Arrays.asList returns a fixed-size list, so adding or removing scopes at runtime throws
         * UnsupportedOperationException.
         */
        public static final List<String> SCOPES = Arrays.asList(
            "ox:mail:new"
        );

    }

    /**
     * Keys are code strings from server error bodies and values are internal codes. Several keys
     * share a value, as "MSG-1016" and "MSG-1034" both give 13, and a numeric key need not equal
     * its value: "6" gives 8 while "MSG-1000" gives 6. Codes absent here become 999 in
     * BackendException.
     */
    static final Map<String, Integer> ERROR_CODES = new HashMap<>();
    static {
        ERROR_CODES.put("1",1);
        ERROR_CODES.put("2",2);
        ERROR_CODES.put("3",3);
        ERROR_CODES.put("4",4);
        ERROR_CODES.put("5",5);
        ERROR_CODES.put("6",8);
        ERROR_CODES.put("MSG-1000",6);
        ERROR_CODES.put("MSG-0032",7);
        ERROR_CODES.put("900",900);
        ERROR_CODES.put("ACC-0015",10);
        ERROR_CODES.put("MSG-0079",11);
        ERROR_CODES.put("MSG-1016",13);
        ERROR_CODES.put("MSG-1034",13);
        ERROR_CODES.put("AUTHORIZATION-0001",14);
        ERROR_CODES.put("IMAP-2015",15);
        ERROR_CODES.put("IMAP-1002",18);
        ERROR_CODES.put("MSG-0066",18);
        ERROR_CODES.put("FLD-1014",16);
        ERROR_CODES.put("IMAP-0063",17);
    }

}
