package com.evlaren.aspect;

import android.content.Context;

/**
 * Interface for custom view(s) to implement a
 * maintainable aspect ratio.
 */
public interface AspectRatioView {
    /**
     * Sets the locked dimension for computation.
     *
     * @param dimension
     *     - The dimension to keep constant (0 for width, 1 for height)
     *
     * @return derived AspectRatioView
     */
    AspectRatioView setLock(int dimension);

    /**
     * Returns the ratio currently set.
     *
     * @return the width to height ratio.
     */
    float getRatio();

    /**
     * Sets the appropriate ratio to maintain between
     * views width and the height.
     *
     * @param ratio
     *     - An appropriate floating point number
     *
     * @return derived AspectRatioView
     */
    AspectRatioView setRatio(float ratio);

    /**
     * The context that this view currently operates in.
     *
     * @return An instance to a context
     */
    Context getContext();

    /**
     * Returns the height currently set.
     *
     * @return the height
     */
    int getMeasuredHeight();

    /**
     * Returns the width currently set.
     *
     * @return the width
     */
    int getMeasuredWidth();

    /**
     * Returns the currently set lock dimension
     *
     * @return the lock dimension
     */
    int lock();

    /**
     * A simple class holding width and height dimensions.
     */
    class Dimensions {
        /**
         * These package-private fields are read directly when the measured dimension is applied.
         */
        int width;
        int height;

        /**
         * Values are stored exactly as given, with no clamping, so zero or truncated sizes pass
         * through unchanged.
         */
        static Dimensions of(int width, int height) {
            Dimensions dim = new Dimensions();

            dim.width = width;
            dim.height = height;

            return dim;
        }
    }
}
