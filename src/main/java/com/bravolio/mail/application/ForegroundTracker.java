/*
 * Tracks whether the app is in the foreground and tells registered listeners when that flips. A
 * resume while marked as background switches to foreground and notifies with the resumed activity.
 * A trim-memory call at or above the UI-hidden level while in foreground switches back and
 * notifies. The state starts as background, so the first resume always reports foreground. Other
 * lifecycle and component callbacks are ignored.
 */
package com.bravolio.mail.application;

import timber.log.Timber;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

        boolean inBackground = true;

        public interface ForegroundListener {
            void onForeground(Activity activity);

            void onBackground();
        }

        List<ForegroundListener> listeners = new ArrayList<ForegroundListener>();

        /**
         * Duplicates, judged by equals, are skipped, so each listener hears each change once.
         */
        public void addListener(ForegroundListener listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public boolean isInBackground() {
            return inBackground;
        }

        public boolean isInForeground() {
            return !isInBackground();
        }

        void notifyForeground(Activity activity) {
            // Iterates over a copy, so a listener may add or remove listeners during the callback
            // without a ConcurrentModificationException.
            for (ForegroundListener listener : Lists.newArrayList(listeners)) {
                listener.onForeground(activity);
            }
        }

        void notifyBackground() {
            for (ForegroundListener listener : Lists.newArrayList(listeners)) {
                listener.onBackground();
            }
        }

        public void removeListener(ForegroundListener listener) {
            listeners.remove(listener);
        }

        /**
         * Changes the flag without notifying anyone; the next resume or trim then decides whether
         * a notification follows.
         */
        public void setInBackground(boolean inBackground) {
            this.inBackground = inBackground;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Only the first resume after a background switch notifies, since later resumes find
            // the flag already false.
            if (inBackground) {
                Timber.v("brought to foreground");
                inBackground = false;
                notifyForeground(activity);
            }
        }

        @Override
        public void onTrimMemory(int level) {
            // Lower levels, such as the running-memory ones, leave the state alone. Example: a
            // UI-hidden trim after a resume sets background and notifies once, and a repeat call
            // finds the flag already true and does nothing.
            if (level >= TRIM_MEMORY_UI_HIDDEN) {
                if (!inBackground) {
                    inBackground = true;
                    Timber.v("sent to background");
                    notifyBackground();
                }
            }
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {

        }

        @Override
        public void onLowMemory() {

        }

        @Override
        public void onActivityCreated(Activity aty, Bundle bnd) {

        }

        @Override
        public void onActivityStarted(Activity aty) {

        }

        @Override
        public void onActivityPaused(Activity aty) {

        }

        @Override
        public void onActivityStopped(Activity aty) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity aty) {

        }
    }
