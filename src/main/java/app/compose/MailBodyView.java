/*
 * WebView that shows or edits a mail body, with two child views laid over the web content: child 0
 * is the body and child 1 a footer pinned to the bottom of the scroll range. On each draw while
 * the view sits at the left screen edge, those children are shifted to follow horizontal
 * scrolling. While a presenter reports sending, each draw forces up to twelve extra redraws before
 * calling finishCompose once. A tap started by ClickTouchListener is fired from onTouchEvent on
 * release only if the finger stayed within the system touch slop. release drops the presenter and
 * the scroll, footer and tap callbacks.
 */
package app.compose;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.bravolio.mail.mail.BaseMailFragment;

/**
 * WebView responsible for displaying / composing/editing of email mail_body compose.
 */
public class MailBodyView extends CacheWebView {

    private OverScrollListener overScrollListener;
    private DisplayMode mode = DisplayMode.DISPLAY;
    TouchUpAction onTouchUpAction;
    BaseMailFragment.BodyScrollListener bodyScrollListener;
    View.OnTouchListener onTouchListener;
    private FooterVisibleListener footerVisibleListener;
    private ComposeView presenter;
    /**
     * Number of redraws forced by advanceDrawCount since the last resetDrawCount.
     */
    private int drawCount = 0;
    /**
     * Reused by isAtLeftEdge on every draw; index 0 receives the screen x and index 1 the screen
     * y.
     */
    private int[] screenLocation = new int[2];
    /**
     * Scratch rectangle shared by the visibility checks. getHitRect fills it, and
     * getLocalVisibleRect then overwrites it with the checked view's visible part, so its contents
     * only mean something right after those two calls.
     */
    Rect hitRect = new Rect();

    public MailBodyView(Context context) {
        super(context);
        configureSettings();
    }

    /**
     * Turns off the view's own clicking and routes its touches through ClickTouchListener. The
     * click then fires from this web view's onTouchEvent after a release inside the touch slop.
     */
    public static void setTouchClickListener(View view, View.OnClickListener onClickListener,
                                             MailBodyView webView) {
        view.setClickable(false);
        view.setOnTouchListener(new ClickTouchListener(onClickListener, webView));
    }

    @Override
    public void configureSettings() {
        super.configureSettings();
        configureDisplayMode();
    }

    /**
     * Align footer with left side of window using scroll values
     */
    public void alignFooter() {
        int scrollX = getScrollX();

        // check mail_body
        View mailBody = getChildAt(0);
        if (mailBody != null) {
            int bodyOldLeft = mailBody.getLeft();
            // Shifts by scrollX minus the current left, so the child's left ends up equal to
            // scrollX. For example, left 0 with scrollX 120 moves it by 120, keeping it fixed on
            // screen while the content scrolls sideways.
            int bodyMovement = scrollX - bodyOldLeft;
            mailBody.offsetLeftAndRight(bodyMovement);
        }

        // check webView footer
        View webViewFooter = getChildAt(1);
        if (isViewShown(webViewFooter)) {
            int oldLeft = webViewFooter.getLeft();
            int movement = scrollX - oldLeft;
            webViewFooter.offsetLeftAndRight(movement);

            // Puts the footer's top at the vertical scroll range minus its own height, so it sits
            // at the very bottom of the content; a range of 3000 and a height of 200 place it at y
            // 2800.
            int finalTop = computeFooterY(webViewFooter.getHeight());
            webViewFooter.setY(finalTop);

            // Runs on every aligning draw while any part of the footer is visible and the listener
            // is ready, so onFooterShown can be called many times.
            if (footerVisibleListener != null && footerVisibleListener.isFooterReady()) {
                if (isViewInHitRect(webViewFooter)) {
                    footerVisibleListener.onFooterShown();
                }
            }
        }
    }

    public int computeFooterY(int footerHeight) {
        return computeVerticalScrollRange() - footerHeight;
    }

    /**
     * Counts as visible only when getLocalVisibleRect reports a visible part and that part is more
     * than 300 pixels tall.
     */
    private boolean isViewVisibleEnough(View view) {
        getHitRect(hitRect);
        boolean isVisible = view.getLocalVisibleRect(hitRect);

        int visibleHeight = hitRect.height();
        boolean moreThan300PixelsVisible = visibleHeight > 300;
        return isVisible && moreThan300PixelsVisible;
    }

    private boolean isViewInHitRect(View view) {
        getHitRect(hitRect);
        return view.getLocalVisibleRect(hitRect);
    }

    private boolean isViewShown(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public boolean isFooterVisible() {
        View webViewFooter = getChildAt(1);
        return isViewVisibleEnough(webViewFooter);
    }

    /**
     * True only when the view's left edge is at screen x 0; onDraw skips alignment otherwise.
     */
    public boolean isAtLeftEdge() {
        getLocationOnScreen(screenLocation);
        return screenLocation[0] == 0;
    }

    public int getFooterHeight() {
        return getChildAt(1).getHeight();
    }

    public DisplayMode getMode() {
        return mode;
    }

    public View.OnTouchListener getOnTouchListener() {
        return onTouchListener;
    }

    /**
     * Calculates the amount of scrolling that can be done in the Y direction of MailBodyWebView.
     *
     * @return The range of Y scrolling
     */
    public int getScrollRange() {
        // get 2nd child of webView, which is the footer
        View webViewFooter = getChildAt(1);

        // return scroll range of webView
        return computeVerticalScrollRange() - getBottom() - webViewFooter.getHeight();
    }

    /**
     * Needed before a new compose cycle. Once drawCount holds Integer.MAX_VALUE, advanceDrawCount
     * neither counts nor notifies.
     */
    public void resetDrawCount() {
        drawCount = 0;
    }

    /**
     * Enables overview loading, wide viewport and zoom controls; configureEditMode turns the same
     * three off.
     */
    public void configureDisplayMode() {
        mode = DisplayMode.DISPLAY;
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
    }

    /**
     * Also installs the listener that onOverScrolled notifies when the content is pulled past the
     * top.
     */
    public void configureEditMode(OverScrollListener overScrollListener) {
        mode = DisplayMode.EDIT;
        this.overScrollListener = overScrollListener;
        settings.setLoadWithOverviewMode(false);
        settings.setUseWideViewPort(false);
        settings.setBuiltInZoomControls(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Alignment happens after the web content has drawn each frame, and advanceDrawCount may
        // schedule the next frame through invalidate.
        if (isAtLeftEdge()) {
            alignFooter();
        }
        advanceDrawCount();
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
                                  boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Reports only a vertical overscroll clamped at or above the top (scrollY <= 0), never one
        // at the bottom.
        if (overScrollListener != null && clampedY && scrollY <= 0) {
            overScrollListener.onOverScrolledToTop();
        }
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (bodyScrollListener != null) {
            // Passes old minus new, so scrolling down from 400 to 500 reports -100 and scrolling
            // up reports a positive value. The listener runs before the base class handles the
            // change.
            bodyScrollListener.onBodyScroll(oldScrollY - scrollY);
        }
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A pending tap lasts until an up event inside the slop fires it or a move outside the
        // slop cancels it. Both paths clear the pressed state and drop the action, so it cannot
        // fire twice.
        if (onTouchUpAction != null) {
            boolean touchUpCaptured = MotionEvent.ACTION_UP == event.getAction();
            boolean touchMoveCaptured = MotionEvent.ACTION_MOVE == event.getAction();

            if (touchUpCaptured && onTouchUpAction.isWithinTouchSlop(getContext(), event)) {
                onTouchUpAction.view.setPressed(false);
                onTouchUpAction.onTouchUp();
                onTouchUpAction = null;
            } else if (touchMoveCaptured && !onTouchUpAction.isWithinTouchSlop(getContext(),
                    event)) {
                onTouchUpAction.view.setPressed(false);
                onTouchUpAction = null;
            }
        }

        // Without a presenter, the event is consumed and never reaches the WebView.
        if(presenter == null) {
            return true;
        }

        // While the presenter is not sending, a touch only calls showProgress and is consumed; the
        // WebView gets touches only when isSending is true.
        if(!presenter.isSending()){
            presenter.showProgress();
            return true;
        }

        return super.onTouchEvent(event);
    }

    public void setBodyScrollListener(BaseMailFragment.BodyScrollListener listener) {
        this.bodyScrollListener = listener;
    }

    public void setFooterVisibleListener(FooterVisibleListener footerVisibleListener) {
        this.footerVisibleListener = footerVisibleListener;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        // Stored so getOnTouchListener can return it; release does not clear it.
        onTouchListener = l;
        super.setOnTouchListener(l);
    }

    public void setOnTouchUpRunnable(TouchUpAction touchUpAction) {
        onTouchUpAction = touchUpAction;
    }

    public void setOverScrollListener(OverScrollListener overScrollListener) {
        this.overScrollListener = overScrollListener;
    }

    public void setPresenter(ComposeView presenter) {
        this.presenter = presenter;
    }

    /** Lets go of the screen that used this view (presenter and listeners); the view itself is kept for reuse. */
    public void release() {
        presenter = null;
        overScrollListener = null;
        bodyScrollListener = null;
        footerVisibleListener = null;
        onTouchUpAction = null;
    }

    private void advanceDrawCount() {
        // Redraws up to 12 times, then notifies the presenter once.
        if (isPresenterReady() && drawCount == 12) {
            presenter.finishCompose();
            // The maximum value stops both branches, so finishCompose is sent once per cycle.
            drawCount = Integer.MAX_VALUE;
        } else if (isPresenterReady() && drawCount < 12) {
            drawCount++;
            this.invalidate();
        }
    }

    private boolean isPresenterReady() {
        // Checked again on every draw, so detaching the view or clearing the presenter halts the
        // count.
        return presenter != null && presenter.isSending() && isAttachedToWindow();
    }

    public enum DisplayMode {
        DISPLAY, EDIT
    }

    public interface FooterVisibleListener {
        void onFooterShown();

        boolean isFooterReady();
    }

    public interface OverScrollListener {
        void onOverScrolledToTop();
    }

    /**
     * On touch down, marks the view pressed and registers a TouchUpAction in the owner holding the
     * raw screen coordinates. Returning false leaves the event for further handling so the gesture
     * continues.
     */
    private static class ClickTouchListener implements OnTouchListener {
        final View.OnClickListener clickListener;
        final MailBodyView owner;

        public ClickTouchListener(View.OnClickListener clickListener,
                                  MailBodyView owner) {
            super();
            this.clickListener = clickListener;
            this.owner = owner;
        }

        @Override
        public boolean onTouch(final View view, MotionEvent event) {
            boolean actionDown = event.getAction() == MotionEvent.ACTION_DOWN;

            if (actionDown) {
                view.setPressed(true);
                owner.setOnTouchUpRunnable(
                        new TouchUpAction(view, event.getRawX(), event.getRawY()) {
                            @Override
                            public void onTouchUp() {
                                clickListener.onClick(view);
                            }
                        }
                );
            }
            return false;
        }
    }

    /**
     * Remembers the pressed view and its raw down position so the owner can test later events
     * against the touch slop.
     */
    private static abstract class TouchUpAction {
        final View view;
        final float downX;
        final float downY;

        public TouchUpAction(View view, float downX, float downY) {
            this.view = view;
            this.downX = downX;
            this.downY = downY;
        }

        private boolean isOutsideSlop(float downCoordinate, float moveCoordinate,
                                      int touchSlop) {
            return Math.abs(moveCoordinate - downCoordinate) > touchSlop;
        }

        public abstract void onTouchUp();

        /**
         * Uses raw screen coordinates, and each axis must stay within the slop. With a slop of 8
         * and a down at (100,100), an up at (107,95) is within, while one at (109,100) is not.
         */
        public boolean isWithinTouchSlop(Context context, MotionEvent event) {
            int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            boolean withinX = !isOutsideSlop(downX, event.getRawX(), touchSlop);
            boolean withinY = !isOutsideSlop(downY, event.getRawY(), touchSlop);
            return withinX && withinY;
        }
    }
}
