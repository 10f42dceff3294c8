package app.util;

import android.graphics.Color;

/**
 * Color helpers for list items.
 */
public class ColorUtils {

    /**
     * The same color with half of its alpha, e.g. for placeholder texts.
     */
    public static int withHalfAlpha(int color) {
        return Color.argb(Color.alpha(color) / 2, Color.red(color), Color.green(color), Color.blue(color));
    }
}
