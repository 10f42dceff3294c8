package com.bravolio.mail.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.bravolio.mail.application.OxMail;

/**
 * Broadcast pending intents for the notification receivers, built on the application context.
 */
public class PendingIntents {

    /**
     * A broadcast to receiverClass with the given action and extras. FLAG_UPDATE_CURRENT replaces
     * the extras of an earlier intent with the same request code, receiver and action.
     */
    public static PendingIntent forReceiver(int requestCode, Class<?> receiverClass, String action, Bundle extras) {
        Context context = OxMail.getInstance();
        Intent intent = new Intent(context, receiverClass);
        intent.setAction(action);
        intent.putExtras(extras);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(context, requestCode, intent, flags);
    }
}
