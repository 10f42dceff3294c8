/*
 * Image view that can hold a fixed width-to-height ratio. Layout attributes set the lock and ratio
 * at construction through AspectRatioHelper. After the normal measure pass, onMeasure has the
 * helper derive one side from the other and overrides the measured size. With the default ratio of
 * 0 the normal measurement stands.
 */
package com.evlaren.aspect;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AspectRatioImageView extends AppCompatImageView implements AspectRatioView {

    private int lockMode = 0;
    private float ratio = 0.0F;

    public AspectRatioImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(context, attributeSet);
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        AspectRatioHelper.applyAttributes(this, attributeSet);
    }

    @Override
    public AspectRatioView setLock(int value) {
        // Only 0 (keep width, derive height) and 1 (keep height, derive width) are accepted.
        if (value != 0 && value != 1) {
            throw new IllegalArgumentException("Invalid lock measurement");
        }

        if (lockMode != value) {
            lockMode = value;
            requestLayout();
        }

        return this;
    }

    @Override
    public float getRatio() {
        return ratio;
    }

    @Override
    public AspectRatioView setRatio(float value) {
        if(ratio != value) {
            ratio = value;
            requestLayout();
        }

        return this;
    }

    @Override
    public int lock() {
        return lockMode;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Match the contract of the base class
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // A measured width of 300 with ratio 1.5 and lock 0 gives a height of 200; null means no
        // positive ratio, so the base measurement is kept.
        Dimensions dimensions = AspectRatioHelper.computeMeasuredSize(this);

        // Set the dimensions, if possible
        if(dimensions != null) {
            setMeasuredDimension(dimensions.width, dimensions.height);
        }
    }
}
