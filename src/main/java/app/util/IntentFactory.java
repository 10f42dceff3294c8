/*
 * Builds a broadcast PendingIntent for a receiver class using the application context.
 */
package app.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bravolio.mail.application.OxMail;

public class IntentFactory {
    public static PendingIntent createBroadcastIntent(int code, Class receiver, String action, Bundle extras) {
        Context context = OxMail.getInstance();
        Intent intent = new Intent(context, receiver);
        intent.setAction(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // PendingIntent matches on the request code and the intent's action and component, not its
        // extras, so reusing a code can return an existing intent.
        return PendingIntent.getBroadcast(context, code, intent, 0);
    }
}
