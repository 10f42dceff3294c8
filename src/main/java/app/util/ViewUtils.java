package app.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Detaches views from their parents so they can be added to another container.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Removes the view from its parent, if it has one. */
    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /** Removes every direct child of the container that carries the given id. */
    public static void removeChildById(ViewGroup container, int id) {
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (container.getChildAt(i).getId() == id) {
                container.removeViewAt(i);
            }
        }
    }
}
