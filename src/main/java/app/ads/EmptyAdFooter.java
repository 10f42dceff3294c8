/*
 * Footer presenter that never shows anything: shouldShow is false, both lifecycle hooks do
 * nothing, and createView returns null. As a result, attachTo lays out the footer space but adds
 * no view. It still reports a one-minute refresh interval.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;

public class EmptyAdFooter extends AdFooterPresenter {

    public EmptyAdFooter(int containerWidth, int containerHeight) {
        super(containerWidth, containerHeight);
    }

    @Override
    public long getRefreshIntervalMillis() {
        return TimeUnit.MINUTES.toMillis(1);
    }

    @Override
    public boolean shouldShow(String query) {
        return false;
    }

    @Override
    public void onResume() {
        // no-op
    }

    @Override
    public void onPause() {
        // no-op
    }

    @Override
    public View createView(Context context, ViewGroup container, String query) {
        return null;
    }
}
