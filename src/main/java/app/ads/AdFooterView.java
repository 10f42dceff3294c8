/*
 * Declares what a footer ad supplies: a per-query show check, resume and pause hooks, view
 * creation and a refresh interval.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface AdFooterView {

    boolean shouldShow(String query);

    void onResume();

    void onPause();

    View createView(Context context, ViewGroup container, String query);

    long getRefreshIntervalMillis();
}
