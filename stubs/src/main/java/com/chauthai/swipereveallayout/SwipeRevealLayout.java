package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Stand-in for the swipe-reveal layout library (com.chauthai.swipereveallayout), which no Maven
 * registry serves. Written from the app's callers (EnvelopeViewHolder, OutboxMailViewHolder,
 * OutboxAdapter), not from the library's source: a layout of two children, the secondary view
 * (first child) lying under the main view (second child). Dragging the main view away from the
 * drag edge reveals the secondary view; released past half way it opens, else it closes.
 * open/close move it by code, animated or not. The listener hears slides, opens and closes.
 * The drag edge comes from the {@code app:dragEdge} attribute ("left"/"right" or the flags 1/2)
 * or {@link #setDragEdge(int)}; the default is left.
 */
public class SwipeRevealLayout extends ViewGroup {

    /**
     * Only the left and right edges exist here; the library also defines top and bottom drag edges
     * (4 and 8), which this stub does not offer.
     */
    public static final int DRAG_EDGE_LEFT = 0x1;
    public static final int DRAG_EDGE_RIGHT = 0x1 << 1;

    /**
     * The library also has closing and opening states (1 and 3); here an animated open or close
     * reports dragging until the view settles.
     */
    private static final int STATE_CLOSE = 0;
    private static final int STATE_OPEN = 2;
    private static final int STATE_DRAGGING = 4;

    /** Told about the main view's movement. */
    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    private View mainView;
    private View secondaryView;
    private final ViewDragHelper dragHelper;
    private SwipeListener swipeListener;
    private boolean lockDrag;
    private int dragEdge = DRAG_EDGE_LEFT;
    private int state = STATE_CLOSE;
    private int lastReportedState = STATE_CLOSE;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            String edge = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "dragEdge");
            if (edge != null) {
                if ("right".equalsIgnoreCase(edge) || "2".equals(edge) || "0x2".equals(edge)) {
                    dragEdge = DRAG_EDGE_RIGHT;
                }
            }
        }
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    public void setDragEdge(int edge) {
        dragEdge = edge;
        requestLayout();
    }

    public int getDragEdge() {
        return dragEdge;
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    public boolean isDragLocked() {
        return lockDrag;
    }

    public boolean isOpened() {
        return state == STATE_OPEN;
    }

    public boolean isClosed() {
        return state == STATE_CLOSE;
    }

    public void open(boolean animation) {
        moveTo(openLeft(), STATE_OPEN, animation);
    }

    public void close(boolean animation) {
        moveTo(closedLeft(), STATE_CLOSE, animation);
    }

    private void moveTo(int left, int target, boolean animation) {
        if (mainView == null || getWidth() == 0) {
            // Not laid out yet: onLayout puts the main view where the state says.
            state = target;
            lastReportedState = target;
            requestLayout();
            return;
        }
        if (animation && dragHelper.smoothSlideViewTo(mainView, left, mainView.getTop())) {
            state = STATE_DRAGGING;
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            dragHelper.abort();
            mainView.offsetLeftAndRight(left - mainView.getLeft());
            settled();
        }
    }

    private int closedLeft() {
        return getPaddingLeft();
    }

    private int openLeft() {
        int distance = secondaryView == null ? 0 : secondaryView.getWidth();
        return dragEdge == DRAG_EDGE_RIGHT ? closedLeft() - distance : closedLeft() + distance;
    }

    /** The main view came to rest: work out the state and tell the listener of a change. */
    private void settled() {
        if (mainView == null) {
            return;
        }
        int left = mainView.getLeft();
        if (left == closedLeft()) {
            state = STATE_CLOSE;
        } else if (left == openLeft()) {
            state = STATE_OPEN;
        } else {
            return;
        }
        if (state != lastReportedState) {
            lastReportedState = state;
            if (swipeListener != null) {
                if (state == STATE_OPEN) {
                    swipeListener.onOpened(this);
                } else {
                    swipeListener.onClosed(this);
                }
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    private void findChildren() {
        if (getChildCount() >= 2) {
            secondaryView = getChildAt(0);
            mainView = getChildAt(1);
        } else if (getChildCount() == 1) {
            mainView = getChildAt(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findChildren();
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec), resolveSize(maxHeight, heightMeasureSpec));
        // The secondary view is as tall as the row, whatever the main view's height.
        if (secondaryView != null && mainView != null
                && secondaryView.getLayoutParams().height == LayoutParams.MATCH_PARENT) {
            secondaryView.measure(MeasureSpec.makeMeasureSpec(secondaryView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mainView.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        findChildren();
        int top = getPaddingTop();
        int width = r - l;
        if (secondaryView != null) {
            int sw = secondaryView.getMeasuredWidth();
            int sl = dragEdge == DRAG_EDGE_RIGHT ? width - getPaddingRight() - sw : getPaddingLeft();
            secondaryView.layout(sl, top, sl + sw, top + secondaryView.getMeasuredHeight());
        }
        if (mainView != null) {
            int left = state == STATE_OPEN ? openLeft() : closedLeft();
            mainView.layout(left, top, left + mainView.getMeasuredWidth(), top + mainView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (lockDrag) {
            return super.onInterceptTouchEvent(ev);
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockDrag) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return !lockDrag && child == mainView;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int closed = closedLeft();
            int open = openLeft();
            return Math.max(Math.min(closed, open), Math.min(Math.max(closed, open), left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return secondaryView == null ? 0 : secondaryView.getWidth();
        }

        /**
         * Only the released position decides here, open when the view is past half the range; the
         * library also opens or closes on a fast enough fling, but this stub ignores xvel.
         */
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int closed = closedLeft();
            int open = openLeft();
            boolean pastHalf = Math.abs(releasedChild.getLeft() - closed) > Math.abs(open - closed) / 2;
            dragHelper.settleCapturedViewAt(pastHalf ? open : closed, releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            int range = Math.abs(openLeft() - closedLeft());
            if (swipeListener != null && range > 0) {
                swipeListener.onSlide(SwipeRevealLayout.this, Math.abs(left - closedLeft()) / (float) range);
            }
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int dragState) {
            if (dragState == ViewDragHelper.STATE_IDLE) {
                settled();
            } else {
                state = STATE_DRAGGING;
            }
        }
    }
}
