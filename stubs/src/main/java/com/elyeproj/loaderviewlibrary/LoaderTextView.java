package com.elyeproj.loaderviewlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the loader-view library (com.elyeproj.loaderviewlibrary), which no Maven registry
 * serves. Written from the app's use: a text view that, while it has no text, draws a grey
 * placeholder bar in place of the text (the "shimmer line" of the mail header); once text is set it
 * draws as a plain TextView.
 */
public class LoaderTextView extends TextView {

    private final Paint placeholderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoaderTextView(Context context) {
        this(context, null);
    }

    public LoaderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoaderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        placeholderPaint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
    }

    /** True while no text is set, so the placeholder is drawn. */
    public boolean isLoading() {
        return getText() == null || getText().length() == 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isLoading()) {
            float left = getPaddingLeft();
            float top = getPaddingTop();
            float right = getWidth() - getPaddingRight();
            float bottom = getHeight() - getPaddingBottom();
            canvas.drawRect(left, top, right, bottom, placeholderPaint);
        }
    }
}
