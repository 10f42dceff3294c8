package com.androidadvance.topsnackbar;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the top-snackbar library (com.androidadvance:topsnackbar), which no Maven
 * registry serves. Written from the app's callers, with only the members they use: a bar with a
 * message and an action view, shown at the top of the nearest frame-like parent of the given view
 * and removed after its duration (or by {@link #dismiss()}). The message and action views carry the
 * ids {@code snackbar_text} and {@code snackbar_action} when the app's resources define them.
 */
public final class TSnackbar {

    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private static final int SHORT_MS = 1500;
    private static final int LONG_MS = 2750;

    private final ViewGroup parent;
    private final LinearLayout view;
    private final TextView textView;
    private final TextView actionView;
    private final int duration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissRunnable = this::dismiss;

    private TSnackbar(ViewGroup parent, int duration) {
        this.parent = parent;
        this.duration = duration;
        Context context = parent.getContext();
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setBackgroundColor(Color.DKGRAY);
        int pad = dp(context, 12);
        view.setPadding(pad, pad, pad, pad);

        textView = new TextView(context);
        textView.setId(idOrNew(context, "snackbar_text"));
        textView.setTextColor(Color.WHITE);
        view.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        actionView = new TextView(context);
        actionView.setId(idOrNew(context, "snackbar_action"));
        actionView.setVisibility(View.GONE);
        view.addView(actionView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static TSnackbar make(View view, CharSequence text, int duration) {
        TSnackbar snackbar = new TSnackbar(findParent(view), duration);
        snackbar.setText(text);
        return snackbar;
    }

    /** Puts the drawable to the left of the message, scaled to a square of sizeDp. */
    public TSnackbar setIconLeft(int drawableRes, float sizeDp) {
        Context context = textView.getContext();
        android.graphics.drawable.Drawable drawable = context.getResources().getDrawable(drawableRes, context.getTheme());
        if (drawable != null) {
            int size = dp(context, sizeDp);
            drawable.setBounds(0, 0, size, size);
        }
        android.graphics.drawable.Drawable[] current = textView.getCompoundDrawables();
        textView.setCompoundDrawables(drawable, current[1], current[2], current[3]);
        return this;
    }

    public TSnackbar setIconPadding(int padding) {
        textView.setCompoundDrawablePadding(padding);
        return this;
    }

    public TSnackbar setText(CharSequence message) {
        textView.setText(message);
        return this;
    }

    public TSnackbar setText(int resId) {
        return setText(textView.getContext().getText(resId));
    }

    public View getView() {
        return view;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isShown() {
        return view.getParent() != null;
    }

    /**
     * Adds the bar at once with no slide-in animation and no queue, unlike the library, which
     * animates it in and shows one bar at a time through its manager; here several bars can be
     * shown together.
     */
    public void show() {
        if (view.getParent() == null) {
            ViewGroup.LayoutParams params;
            if (parent instanceof FrameLayout) {
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
            } else {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            parent.addView(view, params);
        }
        handler.removeCallbacks(dismissRunnable);
        if (duration != LENGTH_INDEFINITE) {
            handler.postDelayed(dismissRunnable, duration == LENGTH_SHORT ? SHORT_MS
                    : duration == LENGTH_LONG ? LONG_MS : duration);
        }
    }

    /**
     * Removes the bar at once, without the library's exit animation.
     */
    public void dismiss() {
        handler.removeCallbacks(dismissRunnable);
        ViewParent current = view.getParent();
        if (current instanceof ViewGroup) {
            ((ViewGroup) current).removeView(view);
        }
    }

    /**
     * Stops at the first FrameLayout that is not a ScrollView, or else falls back to the nearest
     * ViewGroup; the library's search instead returns a CoordinatorLayout at once and prefers the
     * window's content frame over other FrameLayouts.
     */
    private static ViewGroup findParent(View view) {
        ViewGroup fallback = null;
        View current = view;
        while (current != null) {
            if (current instanceof FrameLayout && !(current instanceof android.widget.ScrollView)) {
                return (ViewGroup) current;
            }
            if (current instanceof ViewGroup && fallback == null) {
                fallback = (ViewGroup) current;
            }
            ViewParent next = current.getParent();
            current = next instanceof View ? (View) next : null;
        }
        if (fallback == null) {
            throw new IllegalArgumentException("No suitable parent found for the given view");
        }
        return fallback;
    }

    private static int idOrNew(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    private static int dp(Context context, float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }
}
