package app.util;

import android.view.View;

/**
 * Short view animations used by lists and detail screens.
 */
public class AnimationUtils {
    private static final long FADE_DURATION = 300;

    /**
     * Fades the view in from transparent to opaque; the caller makes it visible.
     */
    public static void fadeIn(View view) {
        view.animate().cancel();
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(FADE_DURATION).start();
    }

    /**
     * Makes the view visible and fades it in.
     */
    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
        fadeIn(view);
    }

    /**
     * Stops any running animation on the view and leaves it fully opaque.
     */
    public static void cancelAnimation(View view) {
        view.animate().cancel();
        view.clearAnimation();
        view.setAlpha(1f);
    }
}
