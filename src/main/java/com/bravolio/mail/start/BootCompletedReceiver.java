/*
 * Shows pending notifications again when this broadcast arrives, but only if the crypto manager
 * reports itself available. Otherwise it logs and returns before injection, so both fields stay
 * null.
 */
package com.bravolio.mail.start;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.crypto.CryptoManager;
import app.di.ServiceLocator;
import com.bravolio.mail.application.ForegroundTracker;
import com.bravolio.mail.notification.NotificationHandler;
import app.log.TimberLogger;

/**
 * After the device has been rebooted the pending notifications are shown again.
 */
public class BootCompletedReceiver extends BroadcastReceiver {
	NotificationHandler notifier;
	ForegroundTracker appInitializer;

	protected void startNotifications() {
		notifier.showPending();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		TimberLogger.log("boot received");

		if (!CryptoManager.isAvailable())
			return;

		// Injection must come before startNotifications, because notifier is null until the
		// service locator fills it.
		ServiceLocator.getInstance().injectBootCompletedReceiver(this);

		startNotifications();
	}
}
