package com.evlaren.aspect;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.bravolio.mobile.oxmail.R;

/**
 * A helper class to assist complex operations.
 */
class AspectRatioHelper {
    /**
     * Reads in the custom attributes given in a layout
     * xml and applies those properties.
     * <p>
     * This usually happens before the view is actually
     * drawn the first time.
     *
     * @param view
     *     - The view in which the custom attributes
     *     have to be applied.
     * @param attrs
     *     - The custom attributes set in the layout file.
     */
    static void applyAttributes(AspectRatioView view, AttributeSet attrs) {
        // Without a view or context there is no theme to read, so nothing is applied.
        Context context = (view != null) ? view.getContext() : null;

        if (context == null)
            return;

        TypedArray properties = null;

        if(attrs != null) {
            // Get provided properties
            properties = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.AspectRatioLayout, 0, 0);
        }

        // Missing attributes default to lock 0 and ratio 0, and ratio 0 disables ratio sizing. An
        // invalid lock throws from setLock, which is caught and printed, so the ratio is then left
        // unset. The TypedArray is always recycled.
        if(properties != null) {
            try {
                // Lock the correct dimension
                view.setLock(properties.getInt(R.styleable.AspectRatioLayout_lock, 0));

                // Set the appropriate ratio
                view.setRatio(properties.getFloat(R.styleable.AspectRatioLayout_ratio, 0.0F));
            } catch (Throwable error) {
                error.printStackTrace();
            } finally {
                properties.recycle();
            }
        }
    }

    /**
     * Computes the size of the view after the ratio has been applied.
     * <p>
     * The computed size will satisfy the current ratio defined on the view
     * along with a specific lock dimension.
     *
     * @param view
     *     The view that has to be measured.
     *
     * @return An instance to the new size.
     *     - {@code null}, if there is no view or no positive ratio is set
     */
    static AspectRatioView.Dimensions computeMeasuredSize(AspectRatioView view) {
        if(view == null)
            return null;

        float ratio = view.getRatio();
        // A lock other than 0 or 1 leaves both measured sizes unchanged.
        int lockDim = view.lock();

        // No point in measuring with a ratio this way
        if(ratio <= 0.0F)
            return null;

        // Get the view dimensions
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();

        // Set the correct ratio along with a lock
        if(lockDim == 0) {
            // For example, width 300 with ratio 1.5 gives height 200. The cast truncates, so width
            // 100 with ratio 3 gives 33.
            height = (int)(width / ratio);
        } else if(lockDim == 1) {
            // For example, height 200 with ratio 1.5 gives width 300, and fractional widths are
            // truncated.
            width = (int)(height * ratio);
        }

        return AspectRatioView.Dimensions.of(width, height);
    }
}
